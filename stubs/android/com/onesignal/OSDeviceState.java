// Stand-in for com.onesignal:OneSignal v4 (OSDeviceState): the device's subscription, as known locally.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
