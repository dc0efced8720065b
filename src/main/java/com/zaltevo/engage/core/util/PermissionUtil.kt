/*
 * Answers whether the app holds certain permissions or overlay access, each method returning a
 * Boolean from one check. Every permission check passes below Android M, because checkPermission
 * asks the system only from M on.
 */
package com.zaltevo.engage.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

@SuppressWarnings("WeakerAccess")
object PermissionUtil {
    @JvmStatic
    fun canReadCallLog(context: Context) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        checkPermission(context, Manifest.permission.READ_CONTACTS)
    } else {
        checkPermission(context, Manifest.permission.READ_CALL_LOG)
    }

    @JvmStatic
    fun canReadContacts(context: Context) = checkPermission(context, Manifest.permission.READ_CONTACTS)

    @JvmStatic
    fun canShowOverlays(context: Context) = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(context))

    @JvmStatic
    fun canWriteContacts(context: Context) = checkPermission(context, Manifest.permission.WRITE_CONTACTS)

    private fun checkPermission(context: Context, permission: String): Boolean =
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (context.checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED)

    @JvmStatic
    fun hasPhoneState(context: Context) = checkPermission(context, Manifest.permission.READ_PHONE_STATE)
}
