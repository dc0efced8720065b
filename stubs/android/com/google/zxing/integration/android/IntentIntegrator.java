// Stand-in for com.journeyapps:zxing-android-embedded (IntentIntegrator): initiateScan() starts the scan
// intent for result (REQUEST_CODE) as the real one does; the scanner itself is a device, so a test hands
// the scanned text to deliverScan(text) (null = cancelled), which answers the latest scan through the
// activity's onActivityResult with the data parseActivityResult reads ("SCAN_RESULT").
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;

public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    private static final String SCAN_RESULT = "SCAN_RESULT";

    private static Activity scanningActivity;

    private final Activity activity;
    private boolean orientationLocked = true;

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
    }

    public IntentIntegrator setOrientationLocked(boolean locked) {
        this.orientationLocked = locked;
        return this;
    }

    public void initiateScan() {
        Intent intent = new Intent(SCAN_ACTION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        activity.startActivityForResult(intent, REQUEST_CODE);
        scanningActivity = activity;
    }

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) return null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(SCAN_RESULT));
        }
        return new IntentResult(null);
    }

    /** Test entry: the scanner read text (null: the user backed out). Answers the latest initiateScan(). */
    public static void deliverScan(String text) {
        Activity target = scanningActivity;
        if (target == null) throw new IllegalStateException("No scan was started");
        scanningActivity = null;
        Intent data = null;
        int resultCode = Activity.RESULT_CANCELED;
        if (text != null) {
            data = new Intent(SCAN_ACTION).putExtra(SCAN_RESULT, text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
            resultCode = Activity.RESULT_OK;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(target, REQUEST_CODE, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the scan result", e);
        }
    }
}
