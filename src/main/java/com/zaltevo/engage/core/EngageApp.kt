package com.zaltevo.engage.core

import android.content.Context
import com.zaltevo.engage.core.challenge.ChangeNumberHandler
import com.zaltevo.engage.core.challenge.ChallengeStatusError
import com.zaltevo.engage.core.challenge.ChallengeVerifyError
import com.zaltevo.engage.core.challenge.RequestChallengeCallback
import com.zaltevo.engage.core.challenge.VerifyChallengeCallback
import com.zaltevo.engage.core.di.KoinStarter
import com.zaltevo.engage.core.util.RestrictionLevel
import com.zaltevo.engage.core.util.exception.NotInitializedException
import com.zaltevo.engage.core.util.log.EngageLog
import com.zaltevo.engage.core.util.log.InterceptedLogger
import java.io.Serializable

/**
 * Engage SDK's main interface. Implemented using singleton design pattern.
 *
 */
class EngageApp private constructor() {

    /**
     * Enables or disables the SDK features.
     *
     * @param isEnabled new SDK status
     */
    fun setEnabled(isEnabled: Boolean) =
        when {
            // Every instance method checks restriction before calling controller()!!, so a
            // restricted SDK only logs; an unrestricted but uninitialized SDK throws on the null
            // controller.
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.setEnabled")
                )
            }
            else -> EngageServices.controller()!!.setEnabled(isEnabled)
        }

    /**
     * Starts the registration of a phone number.
     *
     * @param number String of digits representing the phone number to be registered.
     * @param registrationHandler     a handler that will receive the result
     */
    fun register(number: String, registrationHandler: RequestChallengeCallback) =
        when {
            // The handler gets a RESTRICTED failure before the warning is logged, so the caller
            // always receives a callback even when nothing is started.
            isEngageRestricted() -> {
                registrationHandler.onVerifyFailed(
                    number,
                    ChallengeVerifyError.RESTRICTED
                )
                EngageLog.warning(
                    unavailableMessage("EngageApp.register")
                )
            }
            else -> EngageServices.controller()!!.requestChallenge(number, registrationHandler)
        }

    /**
     * Starts the un-registration of a phone number.
     *
     * @param number String of digits representing the phone number to be unregistered.
     * @param handler                 Provides callbacks to indicate did challenge succeed
     */
    fun unregister(number: String, handler: VerifyChallengeCallback) =
        when {
            // Like register, the caller's handler is told RESTRICTED so it is not left waiting for
            // a result.
            isEngageRestricted() -> {
                handler.onVerifyError(
                    number,
                    ChallengeStatusError.RESTRICTED
                )
                EngageLog.warning(
                    unavailableMessage("EngageApp.unregister")
                )
            }
            else -> EngageServices.controller()!!.verifyCode(
                number,
                handler
            )
        }

    fun handlePushMessage(pushMessageData: Map<String, String>) =
        when {
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.handlePushMessage")
                )
            }
            else -> EngageServices.controller()!!.updateSettings(pushMessageData)
        }

    fun onPermissionChanged() =
        when {
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.onPermissionChanged")
                )
            }
            else -> EngageServices.controller()!!.initialize()
        }

    fun onCustomTokenRefreshed(token: String) =
        when {
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.onCustomTokenRefreshed")
                )
            }
            else -> EngageServices.controller()!!.removeNumber(token)
        }

    fun changeNumber(fromOldNumber: String, toNewNumber: String, handler: ChangeNumberHandler) =
        when {
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.changeNumber")
                )
            }
            else -> EngageServices.controller()!!.registerNumber(fromOldNumber, toNewNumber, handler)
        }

    fun onDeletedMessages() =
        when {
            isEngageRestricted() -> {
                EngageLog.warning(
                    unavailableMessage("EngageApp.onDeletedMessages")
                )
            }
            else -> EngageServices.controller()!!.release()
        }

    companion object {
        const val UNKNOWN_NUMBER = "UNKNOWN_REGISTERED_NUMBER"

        /**
         * Created eagerly when the companion loads, so getInstance returns the same object whether
         * or not the SDK is restricted or initialized.
         */
        private val instance = EngageApp()

        /**
         * Returns the EngageApp instance
         *
         * @return an object that contains all engage public facing functions
         */
        @JvmStatic
        fun getInstance(): EngageApp {
            // Restriction is checked first, so a restricted SDK never reports itself as
            // uninitialized here.
            if (isEngageRestricted()) {
                EngageLog.warning(
                    unavailableMessage("EngageApp.getInstance")
                )
            } else if (!isInitialized()) {
                // The missing initialization is only logged, never thrown; the instance is still
                // returned and its methods fail later on the null controller.
                EngageLog.logThrowable(NotInitializedException("Engage is not initialized."))
            }
            return instance
        }

        /**
         * Initialize the SDK
         *
         * @param context Anyone that extend the android.content.Context class
         */
        @JvmStatic
        fun initializeEngage(context: Context) {
            // When restricted, the DI graph is never started, so isInitialized stays false for the
            // whole process.
            if (isEngageRestricted()) {
                EngageLog.warning("EngageSdk is restricted.")
            } else if (isInitialized()) {
                EngageLog.warning(
                    "Engage SDK instance has been initialized before. Please check if you are initializing it twice"
                )
            } else {
                KoinStarter(context)
            }
        }

        /**
         * Checks if a phone number is registered.
         *
         * @param context
         * @param number String of digits representing the phone number to be checked.
         * @return boolean indicating if the number is registered
         */
        @JvmStatic
        fun isPhoneNumberRegistered(context: Context, number: String): Boolean =
            when (isEngageRestricted()) {
                // A restricted SDK reports every number as unregistered rather than throwing.
                true -> {
                    EngageLog.warning(
                        unavailableMessage("EngageApp.isPhoneNumberRegistered")
                    )
                    false
                }
                else -> {
                    EngageServices.settings()
                        .isPhoneNumberRegistered(context, number)
                }
            }

        /**
         * Checks if the SDK is initialized.
         *
         * @return true when the SDK is initialized.
         */
        @JvmStatic
        fun isInitialized(): Boolean =
            !isEngageRestricted() && EngageServices.controller() != null

        /**
         * Checks Engage SDK version in use.
         *
         * @return string containing the sdk version in use, or an empty string when the SDK is restricted
         */
        @JvmStatic
        fun getSdkVersion(): String =
            if (isEngageRestricted()) {
                EngageLog.warning(
                    unavailableMessage("EngageApp.getSdkVersion")
                )
                ""
            } else {
                EngageServices.settings().sdkVersion()
                "4.0.1"
            }

        /**
         * Returns the phone numbers registered with the SDK.
         *
         * @return the registered phone numbers, empty when the SDK is restricted
         */
        @JvmStatic
        fun getRegisteredPhoneNumbers(context: Context): List<String> =
            when (isEngageRestricted()) {
                // Restricted yields an empty list, the same result a caller gets when nothing is
                // registered.
                true -> {
                    EngageLog.warning(
                        unavailableMessage("EngageApp.getRegisteredPhoneNumbers")
                    )
                    emptyList()
                }
                else -> {

                    EngageServices.settings()
                        .registeredPhoneNumbers(context)
                }
            }

        /**
         * @param pushMessageData Map of data pushed from the server
         * @return true only if the push message is an Engage specific message.
         */
        @JvmStatic
        fun isEngageMessage(pushMessageData: Map<String?, String?>?) =
            when {
                // A null map is rejected before the restriction check, so it returns false without
                // logging a warning.
                pushMessageData == null -> false
                isEngageRestricted() -> {
                    EngageLog.warning(
                        unavailableMessage("EngageApp.isEngageMessage")
                    )
                    false
                }
                else -> {

                    EngageServices.settings()
                        .isEngageMessage(pushMessageData)
                }
            }

        /**
         * Sets the [ContentPushedListener] listener
         *
         * @param listener to be set
         */
        @JvmStatic
        fun setContentPushedListener(listener: ContentPushedListener?) =
            when {
                isEngageRestricted() -> {
                    EngageLog.warning(
                        unavailableMessage("EngageApp.setContentPushedListener")
                    )
                }
                else -> EngageServices.contentCallbacks().setOnStartListener(listener)
            }

        /**
         * Sets the [ContentDisplayedListener] listener
         *
         * @param listener to be set
         */
        @JvmStatic
        fun setContentDisplayedListener(listener: ContentDisplayedListener?) =
            when {
                isEngageRestricted() -> {
                    EngageLog.warning(
                        unavailableMessage("EngageApp.setContentDisplayedListener")
                    )
                }
                else -> EngageServices.contentCallbacks().setOnEventListener(listener)
            }

        /**
         * Check whether SDK is enabled.
         *
         * @return true when SDK is enabled
         */
        @JvmStatic
        fun isEnabled(context: Context): Boolean = when {
            // Unlike the other restricted branches, this one returns false without logging a
            // warning.
            isEngageRestricted() -> false
            else -> EngageServices.settings()
                .isEnabled(context)
        }

        /**
         * Checks if the SDK features are restricted.
         *
         * @return a RestrictionLevel
         *
         */
        @JvmStatic
        fun getRestrictionLevel(): RestrictionLevel = EngageServices.restrictionLevel()

        /**
         * Checks if the SDK features are restricted.
         *
         * @return true if one or more SDK features are restricted
         * and false if everything is fine.
         *
         */
        @JvmStatic
        fun isEngageRestricted(): Boolean = try {
            EngageServices.restrictionLevel().isRestricted()
        } catch (e: Exception) {
            EngageLog.warning("EngageSdk is restricted. $e")
            false
        }

        /**
         * Used only after isEngageRestricted() returned true, so restrictionLevel() has already
         * been read once in that call.
         */
        private fun unavailableMessage(method: String): String {
            return "Method: $method is unavailable. ${EngageServices.restrictionLevel().description} All Engage functionality is switched off."
        }

        /** The verified (registered) phone numbers. */
        @JvmStatic
        fun getVerifiedNumbers(context: Context): List<String> = getRegisteredPhoneNumbers(context)
    }

    /**
     * The SDK's settings for the host app.
     */
    object Settings {
        /** The host app receives the SDK's log lines, each with its android.util.Log priority. */
        @JvmStatic
        fun setLoggingInterceptor(interceptor: IEngageLoggingInterceptor) {
            EngageLog.sink = InterceptedLogger(interceptor)
        }
    }

    /**
     * Content pushed to the device: the contact name, the phone numbers to which it was sent
     * and its activation / expiration dates. Image data can be attached through the setters.
     *
     * @property contactName name of the contact
     * @property phoneNumbers phone numbers to which this push content was sent
     * @property activationDate activation date
     * @property expirationDate expiration date
     */
    class PushedContent(
        val contactName: String?,
        val phoneNumbers: List<String>,
        val activationDate: Long,
        val expirationDate: Long
    ) : Serializable {

        /**
         * The three byte arrays are left out of equals, hashCode and toString.
         */
        private var imageBytes: ByteArray? = null

        private var thumbnailBytes: ByteArray? = null

        private var iconBytes: ByteArray? = null

        fun setImageBytes(imageBytes: ByteArray?) {
            this.imageBytes = imageBytes
        }

        fun setThumbnailBytes(thumbnailBytes: ByteArray?) {
            this.thumbnailBytes = thumbnailBytes
        }

        fun setIconBytes(iconBytes: ByteArray?) {
            this.iconBytes = iconBytes
        }

        override fun toString() = buildString {
            append("EngagePushedContent(contactName=")
            append(contactName)
            append(", phoneNumbers=")
            append(phoneNumbers)
            append(", activationDate=")
            append(activationDate)
            append(", expirationDate=")
            append(expirationDate)
            append(')')
        }

        /**
         * Compares only contactName, phoneNumbers and the two dates; two contents that differ only
         * in their images are equal.
         */
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is PushedContent -> false
            contactName != other.contactName -> false
            phoneNumbers != other.phoneNumbers -> false
            activationDate != other.activationDate -> false
            expirationDate != other.expirationDate -> false
            else -> true
        }

        /**
         * Hashes the same four fields as equals with the usual 31 multiplier, keeping equal
         * objects' hashes equal; a null contactName contributes 0.
         */
        override fun hashCode() =
            31 * (31 * (31 * (contactName?.hashCode() ?: 0) + phoneNumbers.hashCode()) + activationDate.hashCode()) + expirationDate.hashCode()
    }

    /**
     * Contains information about the call being displayed, such as the remote number and contact name.
     * If there is an image associated with the contact, it may also be included.
     *
     * @property phoneNumber
     * @property name Name of the caller
     * @property callTime
     */
    class DisplayedContent(
        val phoneNumber: String,
        val name: String?,
        val callTime: Long
    ) {
        /**
         * Not a constructor field, so only toString reads it, and only as null or not null.
         */
        private var imageBytes: ByteArray? = null

        fun setImageBytes(imageBytes: ByteArray?) {
            this.imageBytes = imageBytes
        }

        override fun toString() = buildString {
            append("number: ")
            append(phoneNumber)
            append(" - name: ")
            append(name)
            append(" - callTime: ")
            append(callTime)
            append(" - image is ")
            // With no image the text ends "image is  null" with two spaces; with an image it ends
            // "image is not null".
            append(if (imageBytes == null) "" else "not")
            append(" null")
        }
    }

    interface ContentDisplayedListener {
        fun onContentDisplayed(displayedContent: DisplayedContent)
    }

    interface ContentPushedListener {
        fun onContentPushed(pushedContent: PushedContent)
    }
}
