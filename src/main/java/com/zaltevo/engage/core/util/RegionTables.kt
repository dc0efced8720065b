package com.zaltevo.engage.core.util

/**
 * Mobile country codes (MCC) to region codes: the primary region of each MCC and a secondary one.
 */
object RegionTables {
    val mccToRegion = HashMap<Int, String>()
    val secondaryRegions = HashMap<Int, String>()

    fun HashMap<Int, String>.multiFill(region: String, vararg mcc: Int) {
        mcc.forEach { put(it, region) }
    }
}
