// Stand-in for com.orhanobut:hawk (HawkBuilder): Hawk.init(context).setEncryption(...).build() opens the store.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    private final Context context;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The encryption passed in is ignored in this stub, so values are always stored as plain JSON,
     * unlike Hawk, which encrypts them with the encryption set here.
     */
    public HawkBuilder setEncryption(NoEncryption encryption) {
        return this;
    }

    public void build() {
        Hawk.open(context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE));
    }
}
