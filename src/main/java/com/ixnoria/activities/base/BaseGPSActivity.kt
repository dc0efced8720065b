package com.ixnoria.activities.base

import android.app.Activity
import android.content.Intent

/**
 * A screen that needs GPS: Tools.isGPSOn starts the location-settings resolution with request
 * 1234, and its outcome comes back here as gpsResult.
 */
abstract class BaseGPSActivity : BaseActivity() {

    abstract fun gpsResult(isOn: Boolean)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) gpsResult(resultCode == Activity.RESULT_OK)
    }
}
