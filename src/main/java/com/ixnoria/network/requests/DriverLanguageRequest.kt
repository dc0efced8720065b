/*
 * Carries a method key and a language value, and passes null and the same language value to the
 * base constructor.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class DriverLanguageRequest(
        @SerializedName("method") val method: String = "DriverLanguage",
        val language: String = "19"
) : BaseRequest(null, language)
