/*
 * Builds a horizontal row that pairs a label with a button, styles both from a BlockItem's style
 * options, and turns a button click into an HTTP call described by the same item. The click
 * listener passes url, method and params to createRequest, which builds either a GET query string
 * or a POST form, shows a loading dialog and enqueues the call with OkHttp. OkHttp runs its
 * callbacks off the main thread, so each toast and message dialog is posted to the main looper. A
 * reply without an error shows its message and posts a ReloadEvent on the default EventBus.
 */
package com.ixnoria.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.ixnoria.R
import com.ixnoria.events.ReloadEvent
import com.ixnoria.network.responses.BlockItem
import com.ixnoria.network.responses.Param
import com.ixnoria.utilities.CustomDialog

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

/**
 * The constructor takes a BlockItem and a currency, so the view can be built only in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ButtonItemView(context: Context, private val blockItem: BlockItem, currency: String) :
    LinearLayout(context) {

    private val labelTextView: AppCompatTextView
    private val textButton: AppCompatButton

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        labelTextView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    dp(8), dp(4), dp(8), dp(4)
                )
                // Both children wrap their content with weight 1, so any leftover row width is
                // split equally between the label and the button.
                weight = 1f
                gravity = Gravity.CENTER_VERTICAL
            }
            text = blockItem.label
            // The label is styled only when styles.label is non-null; otherwise it keeps the
            // default text appearance.
            blockItem.styles.label?.let { options -> styleWithTextOptions(options, currency) }
        }

        textButton = AppCompatButton(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dp(8), dp(4), dp(8), dp(4))
                weight = 1f
                gravity = Gravity.CENTER_VERTICAL
            }
            text = blockItem.text.toString()
            blockItem.styles.text?.let { options ->
                val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.the_sans_arabic)
                // Bold and italic combine into one style flag. For example, bold=true and
                // italic=false gives BOLD, and both false gives NORMAL.
                val styleFlags = when {
                    options.bold && options.italic -> Typeface.BOLD_ITALIC
                    options.bold -> Typeface.BOLD
                    options.italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, options.size.toFloat())
                // options.color must be a string that Color.parseColor accepts, such as "#RRGGBB",
                // or construction of the view throws.
                setTextColor(Color.parseColor(options.color))
                setTypeface(typeface, styleFlags)
                // The rounded background is set before the tint below, so when both bubble and
                // bgColor are set, the tint lands on the rounded drawable.
                if (options.bubble) setBackgroundResource(R.drawable.bg_button_round)
                options.bgColor?.let { color ->
                    val drawable: Drawable = background.mutate()
                    drawable.colorFilter =
                        PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY)
                    background = drawable
                }
            }
            setOnClickListener {
                val url = blockItem.url
                val method = blockItem.method
                val params = blockItem.params
                // A click does nothing unless url, method and params are all present.
                if (url != null && method != null && params != null) createRequest(url, method, params)
            }
        }

        addView(labelTextView)
        addView(textButton)
    }

    private fun createRequest(urlIn: String, method: String, params: List<Param>) {
        var url = urlIn
        // URLs without a scheme default to HTTPS
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
        val client = OkHttpClient()
        val requestBuilder = Request.Builder()
        // Methods are matched exactly and case-sensitively. Any value other than "GET" or "POST"
        // returns below before a dialog is shown.
        if (method == "GET") {
            // Keys and values are form-encoded. For example, params a=1 and b="x y" give
            // "url?a=1&b=x+y". With an empty list, the URL ends in a bare "?".
            val urlBuilder = StringBuilder(url).append("?")
            for ((index, param) in params.withIndex()) {
                urlBuilder.append(URLEncoder.encode(param.key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(param.value, "UTF-8"))
                if (index < params.size - 1) urlBuilder.append("&")
            }
            Log.v("URL", urlBuilder.toString())
            requestBuilder.url(urlBuilder.toString())
            requestBuilder.get()
        } else if (method == "POST") {
            val formBodyBuilder = FormBody.Builder()
            for (param in params) formBodyBuilder.add(param.key, param.value)
            val formBody = formBodyBuilder.build()
            requestBuilder.url(url)
            requestBuilder.post(formBody)
        } else {
            return
        }
        val request = requestBuilder.build()
        // The dialog is created only after a request exists, so unsupported methods never show it.
        val dialog = CustomDialog.createLoadingDialog(context)
        dialog.show()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                dialog.dismiss()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, R.string.ensure_network_and_retry, Toast.LENGTH_LONG)
                        .show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                dialog.dismiss()
                // If the body is null, the dialog is dismissed and nothing else is shown.
                response.body?.let { body ->
                    try {
                        // The whole body is read as one string and mapped onto WebhookResponse.
                        // Only its error flag and message are used.
                        val webhookResponse = Gson().fromJson(body.string(), WebhookResponse::class.java)
                        if (webhookResponse.error) {
                            Handler(Looper.getMainLooper()).post {
                                CustomDialog(context).title(webhookResponse.message)
                                    .positiveButton(R.string.ok)
                                    .show()
                            }
                        } else {
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(context, webhookResponse.message, Toast.LENGTH_LONG)
                                    .show()
                                // The reload event goes out only on success, from the main thread,
                                // right after the toast.
                                EventBus.getDefault().post(ReloadEvent())
                            }
                        }
                    } catch (ex: Exception) {
                        // A body that cannot be parsed into a usable response ends here and shows
                        // a generic message instead of the server's.
                        ex.printStackTrace()
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(context, "Unknown response", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
        })
    }
}
