/*
 * Builds Retrofit instances with per-request timeouts and base URL, and ties each request to
 * optional UI feedback on the hosting activity. Callers configure the builder fluently, call
 * build() to get a Retrofit, create a service, and enqueue calls with a RequestCallback that hands
 * each outcome back to checkResponse, requestFailed or networkFailure. Those methods sort the
 * outcome into a TResponse and manage the shared loading dialog and the error dialogs, which
 * silent() suppresses. Constructing a builder also tries to update the device's security provider
 * before any connection is made.
 */
package com.ixnoria.utilities

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.responses.BaseResponse
import io.welbelia.location_services_abstraction.Utils
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit settings and the UI state for one request live together here; a RequestCallback
 * holds the builder and registers itself back into it, so the two objects refer to each other.
 */
class RequestBuilder<T>(context: Context, timeout: Int = 20, baseUrl: String? = null) {
    private var context: Context?
    private var connectTimeout: Int
    private var readTimeout: Int
    private var url: String?
    private var callback: RequestCallback<T>? = null
    /**
     * Set only by dialog(); gates both showing and dismissing the loading dialog, so without
     * dialog() there is no progress UI at all.
     */
    private var showDialog = false
    private var dialog: MaterialDialog? = null
    /**
     * When true, failure and connection-error dialogs are skipped; progress dialog handling is
     * unaffected.
     */
    private var silentRequest = false

    init {
        // Runs before the fields are assigned, so the provider update is attempted once per
        // builder, on the constructing thread.
        initializeSSLContext(context)
        this.context = context
        // The connect timeout is fixed at 20 seconds here and changes only through
        // connectTimeout(); the timeout argument goes to readTimeout, so RequestBuilder(ctx, 45)
        // connects within 20 s and reads within 45 s.
        this.connectTimeout = 20
        this.readTimeout = timeout
        this.url = baseUrl ?: Consts.API_URL
    }

    /**
     * Values are in seconds; setters return this so calls chain, and take effect only at the next
     * build().
     */
    fun connectTimeout(time: Int): RequestBuilder<T> {
        this.connectTimeout = time
        return this
    }

    fun readTimeout(time: Int): RequestBuilder<T> {
        this.readTimeout = time
        return this
    }

    fun url(url: String): RequestBuilder<T> {
        this.url = url
        return this
    }

    /**
     * Needed when context is not a BaseActivity: the failed-dialog path casts context to
     * BaseActivity, and this flag returns before that cast.
     */
    fun silent(): RequestBuilder<T> {
        this.silentRequest = true
        return this
    }

    /**
     * Requires context to be a BaseActivity, because the loading dialog is created immediately
     * from it.
     */
    fun dialog(): RequestBuilder<T> {
        this.showDialog = true
        buildProgressDialog()
        return this
    }

    /**
     * Shows the loading dialog as a side effect, so build() belongs right before the request is
     * enqueued; each call creates a fresh OkHttpClient with caching disabled.
     */
    fun build(): Retrofit {
        showProgressDialog()
        val client = OkHttpClient.Builder()
                .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
                .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
                .cache(null)
                .build()
        return Retrofit.Builder()
                .baseUrl(url!!)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
    }


    /**
     * Only 2xx codes are examined further; any other code returns FAILED directly. Within 2xx, a
     * null body gives SUCCESS_IRREGULAR_RESPONSE, a body that is not a BaseResponse gives SUCCESS,
     * and a BaseResponse is judged by its status, action and error fields.
     */
    fun checkResponse(call: Call<T>, response: Response<T>): TResponse {
        Log.d(TAG, "checkResponse() called with: call = [$call], response = [$response]")
        val bodyCode = response.code()
        if (bodyCode in 200..299) {

            val responseBody = response.body()
            responseBody?.let {
                val parsedResponse = it as? BaseResponse
                parsedResponse?.let { baseResponse ->
                    return if (baseResponse.status) {
                        Log.d(TAG, "checkResponse() status == true")
                        requestSucceed()
                        dismissProgressDialog()
                        TResponse.SUCCESS
                    } else {
                        // Action takes precedence over error: status false with both action and
                        // error set yields ACTION_REQUIRED and no error dialog, leaving the caller
                        // to handle both values.
                        if (!baseResponse.action.isNullOrEmpty()) {
                            Log.d(TAG, "checkResponse() action")
                            dismissProgressDialog()
                            TResponse.ACTION_REQUIRED
                        } else if (!baseResponse.error.isNullOrEmpty()) {
                            Log.d(TAG, "checkResponse() status == false")
                            // The error dialog is raised here, before the caller sees FAILED,
                            // unless the builder is silent.
                            showFailedDialog(call, baseResponse.error!!)
                            dismissProgressDialog()
                            TResponse.FAILED
                        } else {
                            Log.d(TAG, "checkResponse() nothing")
                            dismissProgressDialog()
                            TResponse.FAILED
                        }
                    }
                } ?: run {
                    // A body that is not a BaseResponse has no status to check, so any 2xx with
                    // such a body counts as success.
                    Log.d(TAG, "checkResponse() status == true")
                    requestSucceed()
                    dismissProgressDialog()
                    return TResponse.SUCCESS
                }
            } ?: run {
                // For example a 204 response, whose body Retrofit reports as null; RequestCallback
                // then calls onSuccess(null).
                Log.d(TAG, "checkResponse() not following the standards but is working")
                requestSucceed()
                dismissProgressDialog()
                return TResponse.SUCCESS_IRREGULAR_RESPONSE
            }
        }
        return TResponse.FAILED
    }

    private fun requestSucceed() {
        context?.let {
            dismissProgressDialog()
        }
    }

    /**
     * Called by RequestCallback for failures that carry a server error text; closes the loading
     * dialog first, then shows that text or its localized card message.
     */
    fun requestFailed(call: Call<T>, error: String) {
        context?.let {
            dismissProgressDialog()
            showFailedDialog(call, error)
        }
    }

    /**
     * Transport-level failure path from onFailure; a throwable with a null message gets only the
     * dialog dismissal and no error dialog.
     */
    fun networkFailure(call: Call<T>, t: Throwable) {
        context?.let {
            dismissProgressDialog()
            t.message?.let { message ->
                showErrorDialog(call, message)
            }
        }
    }

    private fun buildProgressDialog() {
        // Unchecked cast: context must be a BaseActivity.
        dialog = CustomDialog.createLoadingDialog(context as BaseActivity)
    }

    private fun showProgressDialog() {
        if (showDialog) {
            // Only dialogs created by dialog() are shown, and show errors are printed and
            // swallowed. Handler() binds to the calling thread's Looper, so on a thread without
            // one it throws here and the timed dismissal is skipped.
            if (dialog != null) {
                try {
                    dialog?.show()
                    // Dismiss the loading dialog after 5 seconds at most
                    Handler().postDelayed({
                        dismissProgressDialog()
                    }, 5000)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Dismisses only when dialog() was used, the dialog is visible, and the activity is at least
     * RESUMED; in any other state, such as a paused activity, the call does nothing.
     */
    private fun dismissProgressDialog() {
        context?.let {
            dialog?.let {
                if (showDialog && it.isShowing)
                    if (context is BaseActivity && (context as BaseActivity).lifecycle.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        it.dismiss()
                    }
            }
        }
    }

    /**
     * Silent requests and finishing activities get no dialog; when not silent, context must be a
     * BaseActivity.
     */
    private fun showFailedDialog(call: Call<T>, error: String) {
        if (!silentRequest) {
            if (!(context as BaseActivity).isFinishing) {
                showFailedDialog(error)
            }
        }
    }

    private fun showFailedDialog(content: String) {
        if (!silentRequest) {
            if (!(context as BaseActivity).isFinishing) {
                // Matching uses exact equality on the whole error text, so any extra whitespace or
                // extra field falls through and the raw text becomes the title.
                var errorContent: String? = content
                // Known card errors from the server are shown as localized messages
                when (errorContent) {
                    "{\"detail\":\"Card expired\"}" -> {
                        errorContent = context?.getString(R.string.card_expired_error)
                    }
                    "{\"detail\":\"DMS response:400\"}", "{\"detail\":\"Card already used\"}" -> {
                        // Two different server texts map to the same message.
                        errorContent = context?.getString(R.string.card_already_used_error)
                    }
                    "{\"detail\":\"Card not found\"}" -> {
                        errorContent = context?.getString(R.string.card_not_found_error)
                    }
                    "{\"detail\":\"Card not printed\"}" -> {
                        errorContent = context?.getString(R.string.card_not_printed_error)
                    }
                }
                CustomDialog(context as BaseActivity)
                        .title(errorContent)
                        .positiveButton(R.string.ok).show()
            }
        }
    }

    /**
     * Offers a retry only when a RequestCallback has registered itself; otherwise the dialog shows
     * no positive button.
     */
    private fun showErrorDialog(call: Call<T>, err: String) {
        getContent(err)
        if (context !is BaseActivity) return
        if (!silentRequest) {
            if (!(context as BaseActivity).isFinishing) {
                val dialog = CustomDialog(context as BaseActivity)
                        .title(R.string.check_your_internet_connection)
                callback?.let {
                    dialog.positiveButton(R.string.retry)
                            .positiveListener {
                                dialog.dismiss()
                                // A Retrofit call runs only once, so the original is cloned;
                                // reusing the same callback sends the retry through checkResponse
                                // again, and the loading dialog reappears if it is enabled.
                                call.clone().enqueue(callback!!)
                                showProgressDialog()
                            }
                }
                dialog.show()
            }
        }
    }

    private fun getContent(content: String): String {
        return content
    }

    /**
     * Called from RequestCallback's init; a builder shared by several callbacks keeps only the
     * last one for retries.
     */
    fun setCallback(callback: RequestCallback<T>) {
        this.callback = callback
    }

    /**
     * Outcome categories returned by checkResponse, which RequestCallback.onResponse uses to
     * choose its handler.
     */
    enum class TResponse {
        SUCCESS,
        SUCCESS_IRREGULAR_RESPONSE,
        ACTION_REQUIRED,
        FAILED,
        NETWORK_FAILED
    }

    companion object {
        private const val TAG = "RequestBuilder"

        /**
         * Requests a TLS 1.2 context and, when Google Play services are available, asks
         * ProviderInstaller to update the security provider. Every failure is printed and
         * swallowed, so construction continues either way.
         */
        fun initializeSSLContext(mContext: Context) {
            try {
                SSLContext.getInstance("TLSv1.2")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            val applicationContext: Context = mContext.applicationContext
            if (Utils.isGMSAvailable(applicationContext)) {
                try {
                    ProviderInstaller.installIfNeeded(mContext.applicationContext)
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
