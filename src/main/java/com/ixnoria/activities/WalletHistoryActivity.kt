/*
 * Fetches a driver's wallet history from the server and shows it as a scrolling list of cards.
 * onCreate sets up the toolbar and loads the history with no date bounds. When the base class
 * reports a picked date through fromDate, the history is loaded again for a range. loadData sends
 * the request and hands the response's data list to setupCompose. setupCompose builds one
 * WalletHistoryItem card per entry, and each card is made of WalletHistoryRow label/value lines.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.ixnoria.R
import com.ixnoria.activities.base.BaseReportActivity
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.WalletHistory
import com.ixnoria.network.requests.WalletHistoryRequest
import com.ixnoria.network.responses.WalletHistoryResponse
import com.ixnoria.ui.chat.theme.bodyTextStyle
import com.ixnoria.ui.chat.theme.theSansSemiBoldFontFamily
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response

class WalletHistoryActivity : BaseReportActivity() {

    /**
     * The type argument is ignored, so every picked date is used as the range start. The end is
     * computed from the current time with incrementDay(), not from the picked date.
     */
    override fun fromDate(cal: Calendar, type: Int) {
        val from = cal.format()
        val today = Calendar.getInstance()
        loadData(from, today.incrementDay().format())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_history)
        findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.drawer_wallet_title)
        setSupportActionBar(findViewById(R.id.toolbar))
        // This first load passes null for both bounds, so the request carries no date range.
        loadData()
    }

    /**
     * Both bounds default to null. The caller supplies them already formatted as strings.
     */
    private fun loadData(from : String? = null, to : String? = null) {
        // The builder is created with dialog() and passed to RequestCallback, so the same helper
        // object is shared by the request and its callback.
        val requestHelper = RequestBuilder<WalletHistoryResponse>(this).dialog()
        requestHelper.build().create(DriverInterface::class.java)
            .getDriverWalletHistory(WalletHistoryRequest("DriverWalletHistory", from, to)).enqueue(object :
            RequestCallback<WalletHistoryResponse>(requestHelper) {
            // This is left empty; the list is rendered from onResponse below instead.
            override fun onSuccess(body: WalletHistoryResponse?) {

            }
            override fun onResponse(call: Call<WalletHistoryResponse>, response: Response<WalletHistoryResponse>) {
                // The base callback runs before rendering. If the body is null, setupCompose is
                // skipped and the list on screen stays as it was.
                super.onResponse(call, response)
                response.body()?.let { setupCompose(it.data) }

            }
        })
    }

    internal fun setupCompose(walletHistoryList: List<WalletHistory>) {
        // setContent replaces the whole composition on each call, so a reload for a new range
        // redraws the list from scratch. An empty data list leaves an empty column.
        findViewById<ComposeView>(R.id.walletHistoryActivityComposeView).setContent {
            AppCompatTheme {
                LazyColumn(modifier = Modifier.padding(vertical = 8.dp)) {
                    // Items are keyed by index over the list size, so the list must not change
                    // while it is shown.
                    items(walletHistoryList.size) { index ->
                        WalletHistoryItem(walletHistoryList[index])
                    }
                }
            }
        }
    }

    @Composable
    fun WalletHistoryItem(walletHistory: WalletHistory) {

        Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {

            Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // A non-null releasedAt picks the wallet_history_value2 label and green text; a
                // null one picks the wallet_history_value label and red text. Only this first row
                // is colored, and the amount is shown through toString().
                WalletHistoryRow(key = stringResource(
                    if (walletHistory.releasedAt != null) R.string.wallet_history_value2 else R.string.wallet_history_value),
                    value = walletHistory.amount.toString(),
                    color = Color(if (walletHistory.releasedAt != null) 0xFF4CAF50 else 0xFFF44336))

                Divider(modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(Color.LightGray)
                    .height(1.dp)
                )

                // The placeholder string is formatted with startDate and endDate as its two
                // arguments, in that order.
                WalletHistoryRow(key = stringResource(id = R.string.wallet_history_date_range), value = stringResource(
                    id = R.string.wallet_history_date_range_placeholder, walletHistory.startDate, walletHistory.endDate))

                Divider(modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(Color.LightGray)
                    .height(1.dp)
                )

                WalletHistoryRow(key = stringResource(id = R.string.wallet_history_release_date), value = walletHistory.releaseDate)

                Divider(modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(Color.LightGray)
                    .height(1.dp)
                )

                // The same label is used in both branches. Only the value changes: the release
                // timestamp when present, otherwise the wallet_history_released_at_none text.
                if (walletHistory.releasedAt != null) {
                    WalletHistoryRow(key = stringResource(id = R.string.wallet_history_released_at_date), value = walletHistory.releasedAt)

                } else {
                    WalletHistoryRow(key = stringResource(id = R.string.wallet_history_released_at_date), value = stringResource(id = R.string.wallet_history_released_at_none))

                }
                Divider(modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(Color.LightGray)
                    .height(1.dp)
                )

                WalletHistoryRow(key = stringResource(id = R.string.wallet_history_target), value = walletHistory.ordersToCollectMoney)
            }
        }
    }

    /**
     * The key text takes weight 1f, so it fills the spare width and pushes the value to the right
     * edge. A null value shows as empty text. The color applies to both texts and defaults to
     * black.
     */
    @Composable
    fun WalletHistoryRow(key : String, value : String?, color: Color = Color.Black) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(text = key, modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f), style = bodyTextStyle.copy(color = color))

            Text(text = value ?: "", modifier = Modifier
                .padding(horizontal = 8.dp), style = bodyTextStyle.copy(color = color, fontWeight = FontWeight.Bold, fontFamily = theSansSemiBoldFontFamily))
        }
    }
}
