/*
 * A one-method callback that hands back a single on/off result.
 */
package com.ixnoria.interfaces

interface LocationSettingsCallback {
    fun result(isOn: Boolean)
}
