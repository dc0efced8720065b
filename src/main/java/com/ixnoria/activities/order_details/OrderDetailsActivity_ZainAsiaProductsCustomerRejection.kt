/*
 * Shows a dialog where the user picks a rejection reason for an order and submits it as a customer
 * cancellation request. Each entry in the reason map pairs the English text that is sent with the
 * Arabic label that is shown. The selected key is kept in remembered state and updated by the
 * radio rows. Confirming closes the dialog first and then enqueues the request, whose callback
 * either runs onSuccess or shows an error dialog.
 */
package com.ixnoria.activities.order_details

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ixnoria.R
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.Order
import com.ixnoria.network.requests.CancelCustomerOrderRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.ui.chat.theme.buttonSemiBoldStyle
import com.ixnoria.ui.chat.theme.titleBoldStyle
import com.ixnoria.ui.chat.theme.titleSemiBoldStyle
import com.ixnoria.utilities.CustomDialog
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

import retrofit2.Call

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun OrderZainAsiaCustomerRejectionView(
    order: Order?,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
) {
    val buttonColor = colorResource(id = R.color.md_green_700)
    val context = LocalContext.current
    val customerIdStateColor = Color(0xFFECECEC)

    // Rebuilt on every recomposition; mutableMapOf keeps insertion order, so this order is the
    // order of the radio rows and the first key is the default choice. Keys are what the request
    // carries; values are only displayed.
    val customerReasonMap = mutableMapOf(
        "Didn't answer phone" to "لم يرد على الهاتف",
        "Changed/wrong location" to "تم تغيير / موقع خاطئ",
        "Cancelled by client/other" to "تم الإلغاء من قبل العميل / غيره",
        "Missing documents" to "مستندات مفقودة",
        "Wrong person" to "الشخص الخطأ"
    )

    // Adds the extra reason last, and only for orders whose apiOrder matches; a null order skips
    // it, leaving the five base reasons.
    if (order?.apiOrder == "zain_sim_swap") {
        customerReasonMap["SWAP through ROSs"] = "مقايضة من خلال ROSs"
    }

    val coroutineScope = rememberCoroutineScope()
    val spaceHeight = 16.dp

    // The initial value is computed once, on first composition, so later recompositions keep the
    // user's choice. The map always holds at least five entries, so first() cannot throw, and the
    // default is "Didn't answer phone".
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(customerReasonMap.keys.first()) }

    // Back press and outside taps both route to onDismissRequest, so they behave the same as the
    // BACK button.
    val customDialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
    )
    // On confirm, onDismiss runs before the network call, so the dialog is already closed when the
    // response arrives. Results are handled only through the callback, which captures the builder
    // and the context.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                modifier = Modifier.padding(8.dp),
                onClick = {
                    onDismiss()
                    val builder = RequestBuilder<BaseResponse>(context).dialog()
                    builder.build().create(OrderInterface::class.java)
                        .cancelCustomerOrder(
                            CancelCustomerOrderRequest(
                                order?.orderNo,
                                selectedOption
                            )
                        )
                        .enqueue(object : RequestCallback<BaseResponse>(builder) {
                            // The response body is ignored; this invokes the composable's
                            // onSuccess lambda parameter, not this override.
                            override fun onSuccess(response: BaseResponse?) {
                                onSuccess.invoke()
                            }

                            // After the base handling runs, a dialog is shown with only the title;
                            // the message argument is not displayed.
                            override fun onFailedAction(title: String?, message: String?) {
                                super.onFailedAction(title, message)
                                CustomDialog(context)
                                    .title(title)
                                    .cancelable(true).positiveButton(R.string.ok).show()
                            }

                            // Adds nothing beyond the base RequestCallback behaviour.
                            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                super.onFailure(call, t)
                            }
                        })
                },
                content = {
                    Text(
                        text = "CANCEL",
                        style = buttonSemiBoldStyle,
                    )
                }
            )
        },
        modifier = Modifier,
        dismissButton = {
            TextButton(
                modifier = Modifier.padding(8.dp),
                onClick = onDismiss,
                content = {
                    Text(
                        text = "BACK",
                        style = buttonSemiBoldStyle.copy(color = colorResource(id = R.color.app_red)),
                    )
                }
            )
        },
        title = {
            Text(
                text = "Rejection Reason",
                style = titleBoldStyle,
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.padding(vertical = 8.dp))
                // Emits one row per reason, so the extra swap reason appears only when it was
                // added above.
                customerReasonMap.forEach { (key, value) ->
                    Row(
                        modifier = Modifier.padding(0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A row is selected when its key equals the remembered option; clicking
                        // sets that key, which recomposes every row.
                        RadioButton(
                            selected = key == selectedOption,
                            onClick = { onOptionSelected(key) },
                        )
                        // The label triggers the same selection as the radio button, so tapping
                        // the text also picks the reason.
                        ClickableText(
                            text = buildAnnotatedString {
                                // Borrows only the font size and family from titleSemiBoldStyle;
                                // its other attributes, such as weight and colour, are not
                                // applied.
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = titleSemiBoldStyle.fontSize,
                                        fontFamily = titleSemiBoldStyle.fontFamily
                                    )
                                ) {
                                    // Appends the Arabic label (the map value), while the key
                                    // stays the value that gets selected and sent.
                                    append("$value")
                                }
                            },
                            onClick = { onOptionSelected(key) },
                        )

                    }
                }
            }
        },
        properties = customDialogProperties,
    )
}
