/*
 * Gson model for one report entry keyed by Arabic JSON names; every field is a mutable string that
 * defaults to empty.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

data class SecretAgentReport(
    @SerializedName("تاريخ الاضافة")
    var addedAt: String = "",
    @SerializedName("رقم السائق")
    var driverId: String = "",
    @SerializedName("اسم السائق")
    var driverName: String = "",
    @SerializedName("رقم المجموعة")
    var groupId: String = "",
    @SerializedName("اسم المجموعة")
    var groupName: String = "",
    @SerializedName("التقرير")
    var report: String = ""
)
