package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

// Data class representing a merchant's due order
data class MerchantDueOrder(
    @SerializedName("pack_id") var packId: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("generated_id") var generatedId: String? = null,
    @SerializedName("order_no") var orderNo: String? = null,
    @SerializedName("date_added") var dateAdded: String? = null,
    @SerializedName("cancelation_fee") var cancelationFee: String? = null,
    @SerializedName("total") var total: String? = null,
    @SerializedName("delivery_fee") var deliveryFee: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("deliverystatus") var deliveryStatus: String? = null,
    @SerializedName("delivered_at") var deliveredAt: String? = null,
    @SerializedName("customer_rejected_at") var customerRejectedAt: String? = null,
    @SerializedName("items") var items: List<OrderDueItem> = ArrayList(),

    // Business details
    @SerializedName("business_id") var businessId: String? = null,
    @SerializedName("business_name") var businessName: String? = null,
    @SerializedName("business_contact") var businessContact: String? = null,

    // Customer details
    @SerializedName("customer_name") var customerName: String? = null,
    @SerializedName("customer_contact") var customerContact: String? = null,
    @SerializedName("customer_location") var customerLocation: CustomerLocation? = CustomerLocation(),
    @SerializedName("customer_city") var customerCity: String? = null,
    @SerializedName("customer_address") var customerAddress: String? = null,
    @SerializedName("customer_cancel_reason") var customerCancelReason: String? = null
)
