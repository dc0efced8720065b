package com.ixnoria.activities.main_activity

import com.orhanobut.hawk.Hawk
import com.ixnoria.network.responses.LoginResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback

    /**
     * A callback class which extends RequestCallback
     */
    open class UpdateUserStatusCallback(
        builder: RequestBuilder<LoginResponse?>,
        private val token: String?
) : RequestCallback<LoginResponse?>(builder) {

    /**
     * Called and saves the new user information on success
     *
     * @param body LoginResponse object
     */
    override fun onSuccess(body: LoginResponse?) {
        body?.apply {
            // The token passed in replaces the response's token before saving. A null body stores
            // nothing.
            this.token = this@UpdateUserStatusCallback.token
            Hawk.put("PROFILE", this)
        }
    }

}
