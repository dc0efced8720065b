/*
 * Keeps named read-only strings in a companion object, so callers read them through the class name
 * without an instance; the names refer to order, pack, restaurant, driver and shift cases.
 */
package com.ixnoria.data

// Mock order and pack JSON strings used for driver, restaurant and pack data,
// exposed as read-only properties.
class MockedData {

    /**
     * All properties are vals with no setter, so callers can read these strings but not reassign
     * them.
     */
    companion object {
        val twoDriverOrders: String
        val pendingOrder: String
        val pendingPackId: String
        val orderPackData: String
        val approvedPackIdOrders: String
        val twoTajiPendingDeliveryPackOrders: String
        val twoTajiPendingRestaurantPackOrders: String
        val threeVariousPackOrders: String
        val twoPendingDriverPackOrder: String
        val threeDifferentPendingRestPendingDriverPackOrders: String
        val driverDetailsRewardServiceTrue: String
        val pack96Order: String
        val dueMerchantOrders: String

        /**
         * The suffixes on the names below only tell variants apart.
         */
        val multipleRestaurantOrders: String

        val multipleRestaurantOrders1: String
        val multipleRestaurantOrders2: String
        val multipleRestaurantOrders3: String
        val multipleRestaurantOrders5: String
        val multipleRestaurantOrders6: String
        val multipleRestaurantOrders7: String
        val multipleRestaurantOrders31: String
        val multipleRestaurantOrders32: String
        val multipleRestaurantOrdersA1: String
        val multipleRestaurantOrdersA2: String
        val driverShifts: String
    }

}
