/*
 * Reports to onAdd whether wallet history has any entries. A null body yields false, and a
 * response carrying an error never calls onAdd.
 */
package com.ixnoria.activities.main_activity

import com.ixnoria.network.responses.WalletHistoryResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

class WalletHistoryCallback(builder: RequestBuilder<WalletHistoryResponse>, private val onAdd: (Boolean) -> Unit) : RequestCallback<WalletHistoryResponse>(builder) {
    override fun onSuccess(body: WalletHistoryResponse?) {
        if (body?.error == null) {
            onAdd(!body?.data.isNullOrEmpty())
        }
    }
}
