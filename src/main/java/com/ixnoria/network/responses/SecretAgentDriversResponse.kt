/*
 * Merges every list in the map into one driver list and numbers each driver's group in order of
 * first appearance.
 */
package com.ixnoria.network.responses

import com.ixnoria.network.models.SecretAgentDriver

fun HashMap<String, List<SecretAgentDriver>>.getDrivers(): List<SecretAgentDriver> {
    val result = this.values.flatten()
    val list = mutableSetOf<String?>()
    result.forEach { sad ->
        list.add(sad.group)
        // The set keeps insertion order, so groups A, B, A get indexes 0, 1, 0.
        sad.groupIndex = list.indexOf(sad.group)
    }
    return result
}
