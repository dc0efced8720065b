/*
 * Login body with username and password. The playerId property is serialized under the key
 * GCM_TOKEN, so the JSON key differs from the property name.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class LoginRequest(
        @SerializedName("username") var username: String,
        @SerializedName("password") var password: String,
        @SerializedName("GCM_TOKEN") var playerId: String
) : BaseRequest()
