/*
 * Sorts and narrows lists of SecretAgentDriver records using the settings held in this data class.
 * filter sorts by the stored sortBy and sortDirection ordinals, then keeps drivers whose group
 * equals group and whose name contains query ignoring case, and a null setting skips its step.
 * filterGroupsAndSearchOnly applies only those two filters and keeps the input order.
 */
package com.ixnoria.ui

import com.ixnoria.network.models.SecretAgentDriver

/**
 * sortBy and sortDirection hold enum ordinals, not enum values; an ordinal outside SortBy or
 * SortDirection makes filter return an empty list.
 */
data class Filter(var query: String? = null,
                  var sortBy: Int = SortBy.GROUP.ordinal,
                  var sortDirection: Int = SortDirection.DESCENDING.ordinal,
                  var group: String? = null,
                  var filterBy: List<FilterBy> = listOf()
                  )
{

     fun filter (list : List<SecretAgentDriver>) : List<SecretAgentDriver>{

        // Last update time is ordered opposite to the selected direction
        var tempList = when (sortDirection) {
            SortDirection.ASCENDING.ordinal -> {
                when (sortBy) {
                    SortBy.GROUP.ordinal -> list.sortedBy { it.group }
                    SortBy.DISTANCE.ordinal -> list.sortedBy { it.distance }
                    SortBy.SPEED.ordinal -> list.sortedBy { it.speedFloat }
                    // Booleans sort false before true, so ascending puts drivers whose
                    // isFreeDriver is false first.
                    SortBy.HAS_ORDERS.ordinal -> list.sortedBy { it.isFreeDriver }
                    SortBy.RATING.ordinal -> list.sortedBy { it.ratingFloat }
                    SortBy.LAST_UPDATE.ordinal -> list.sortedByDescending { it.lastUpdateTime }
                    else -> listOf<SecretAgentDriver>()
                }
            }



            SortDirection.DESCENDING.ordinal -> {
                when (sortBy) {
                SortBy.GROUP.ordinal -> list.sortedByDescending { it.group }
                SortBy.DISTANCE.ordinal -> list.sortedByDescending { it.distance }
                SortBy.SPEED.ordinal -> list.sortedByDescending { it.speedFloat }
                SortBy.HAS_ORDERS.ordinal -> list.sortedByDescending { it.isFreeDriver }
                SortBy.RATING.ordinal -> list.sortedByDescending { it.ratingFloat }
                SortBy.LAST_UPDATE.ordinal -> list.sortedBy { it.lastUpdateTime }
                else -> listOf<SecretAgentDriver>()
            }
            }

            else -> listOf<SecretAgentDriver>()
        }


        group?.let {
            // The group match is exact and case-sensitive, and filtering keeps the order produced
            // by the sort above.
            tempList = tempList.filter {
                    secretAgentDriver -> (secretAgentDriver.group == group)
            }
        }

        // Case-insensitive substring match, e.g. query "ann" keeps a driver named "Joanna"; an
        // empty query keeps every driver.
        query?.let { s->
            tempList = tempList.filter { secretAgentDriver ->
                secretAgentDriver.name.contains (s,true)
            }
        }

        return tempList
    }

    fun filterGroupsAndSearchOnly(list: List<SecretAgentDriver>): List<SecretAgentDriver> {

        // Starts from the caller's list, which is returned unchanged when both group and query are
        // null.
        var tempList = list

        group?.let {
            tempList = tempList.filter { p -> p.group == group }
        }

        query?.let {
            tempList = tempList.filter { p -> p.name.contains(it,true) }
        }

        return tempList
    }


    enum class SortBy{
        GROUP,
        DISTANCE,
        SPEED,
        HAS_ORDERS,
        RATING,
        LAST_UPDATE
    }

    enum class SortDirection{
        ASCENDING,
        DESCENDING
    }

    enum class FilterBy{
        HAS_ORDERS,
        FREE
    }
}
