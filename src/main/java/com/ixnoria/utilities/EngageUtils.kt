/*
 * Wraps the EngageApp singleton to register or unregister a phone number and to check whether any
 * number is already stored. Each request hands the SDK a callback object and then calls
 * onPermissionChanged at once. A successful registration triggers onPermissionChanged a second
 * time. Changing a number chains an unregister of the old number with a register of the new one.
 */
package com.ixnoria.utilities

import android.content.Context
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.challenge.EngageRegistrationError
import com.zaltevo.engage.core.challenge.EngageRegistrationHandler
import com.zaltevo.engage.core.challenge.EngageUnregistrationError
import com.zaltevo.engage.core.challenge.EngageUnregistrationHandler

object EngageUtils {

    // Register user phone number
    fun register(phone: String) {
        EngageApp.getInstance()
            .register(phone, object : EngageRegistrationHandler {
                override fun onRegistrationSuccess(userNumber: String) {
                    EngageApp.getInstance().onPermissionChanged()
                }

                override fun onInitializationSuccess(userNumber: String?) {}

                override fun onRegistrationFailure(phoneNumber: String?, error: EngageRegistrationError) {}
            })

        // Runs as soon as the register request is issued, without waiting for any callback.
        EngageApp.getInstance().onPermissionChanged()
    }

    // Unregister user phone number
    fun unregister(phone: String) {
        EngageApp.getInstance()
            .unregister(phone, object : EngageUnregistrationHandler {
                override fun onUnregistrationSuccess(number: String) {}
                override fun onUnregistrationFailure(number: String, error: EngageUnregistrationError) {}
            })
        EngageApp.getInstance().onPermissionChanged()
    }

    fun changeNumber(oldPhone: String, newPhone: String) {
        // Both requests are issued back to back, so the new registration does not wait for the old
        // unregistration's callback.
        unregister(oldPhone)
        register(newPhone)
    }

    // Check if user number has already been registered before
    fun hasAlreadyRegistered(context: Context) = EngageApp.getRegisteredPhoneNumbers(context).isNotEmpty()

}
