/*
 * Loads an order's packs only when the shared packsOrders map lacks its order number, then clears
 * the caller's first-load flag through the Ref.
 */
package com.ixnoria.adapters

import android.util.Log
import com.ixnoria.data.PacksRepository
import com.ixnoria.network.models.Order
import kotlin.jvm.internal.Ref

private suspend fun loadPacksIfNeeded(tag: String, order: Order, repository: PacksRepository, firstTimeLoad: Ref.BooleanRef) {
    Log.i(tag, "will load packs...")
    if (PacksRepository.packsOrders[order.orderNo] == null) {
        repository.loadPacks(order)
        firstTimeLoad.element = false
    }
}
