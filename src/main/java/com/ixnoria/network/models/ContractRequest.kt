/*
 * Order contract details mapped by Gson from Arabic JSON keys, all kept as strings. Every field
 * has a default, giving the class a no-argument constructor.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

data class ContractRequest(

    @SerializedName("رقم الطلب") var orderId: String = "",

    @SerializedName("اسم المطعم") var restName: String = "",

    @SerializedName("العنوان") var address: String = "",

    @SerializedName("الهاتف") var phone: String = "",

    @SerializedName("نوع التوصيل") var deliveryType: String = "",

    @SerializedName("تاريخ") var date: String = "",

    @SerializedName("ملاحظات") var notes: String = ""
)
