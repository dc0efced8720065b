/*
 * Closed set of analytics event kinds: each leaf class fixes a type and subtype string pair that
 * passes up its constructor chain to AnalyticsEvent. Only CleanEvent accepts an arbitrary subtype.
 * The contacts component's Event tree also extends AnalyticsEvent, so a TelemetryEvent's event
 * fits AnalyticsEntry unchanged.
 */
package com.zaltevo.engage.core.service.analytics

/**
 * What an analytics record tells: its type and subtype.
 */
sealed class AnalyticsEvent(val type: String, val subtype: String) {
    /**
     * Both number-step leaves share type "registration" and differ only in subtype, e.g. Failed()
     * carries ("registration", "number_failed").
     */
    sealed class NumberStepEvent(subtype: String) : AnalyticsEvent("registration", subtype) {
        class Succeeded : NumberStepEvent("number_succeeded")
        class Failed : NumberStepEvent("number_failed")
    }

    sealed class CodeStepEvent(subtype: String) : AnalyticsEvent("registration", subtype) {
        class Succeeded : CodeStepEvent("code_succeeded")
        class Failed : CodeStepEvent("code_failed")
        class Attempted : CodeStepEvent("code_attempted")
    }

    sealed class VerifyStepEvent(subtype: String) : AnalyticsEvent("registration", subtype) {
        class Succeeded : VerifyStepEvent("verify_succeeded")
    }

    class DefaultAnalyticsEvent : AnalyticsEvent("default", "default")

    /**
     * Open rather than sealed because a sealed class's constructor cannot be called directly, and
     * CleanReasonMapper and CleanEventFactory build it with computed subtypes, e.g. reason 4 at
     * step 2 gives ("clean", "replaced_step_2").
     */
    open class CleanEvent(subtype: String) : AnalyticsEvent("clean", subtype) {
        class Unspecified : CleanEvent("unspecified")
    }

    sealed class CommandEvent(subtype: String) : AnalyticsEvent("command", subtype) {
        class RefreshToken : CommandEvent("refresh_token")
        class UndeliveredContent : CommandEvent("undelivered_content")
        class RefreshSdk : CommandEvent("refresh_sdk")
    }

    /** The app's standby bucket on a daily run. */
    sealed class SdkAnalyticsType(subtype: String) : AnalyticsEvent("bucket", subtype) {
        class Api10Analytics : SdkAnalyticsType("active")
        class Api20Analytics : SdkAnalyticsType("working_set")
        class Api30Analytics : SdkAnalyticsType("frequent")
        class Api40Analytics : SdkAnalyticsType("rare")
        class Api45Analytics : SdkAnalyticsType("restricted")
        class DefaultAnalytics : SdkAnalyticsType("default")
    }

    /** A record's category; the no-argument ones are those of restricted mode. */
    sealed class EventGroup(type: String, subtype: String) : AnalyticsEvent(type, subtype) {
        /**
         * The defaults give ("restricted", "restricted"); AnalyticsEntry passes its event's own
         * type and subtype instead, so an entry's category mirrors its event.
         */
        class EventCategory(type: String = "restricted", subtype: String = "restricted") : EventGroup(type, subtype)
        class EventSubtype : EventGroup("restricted", "restricted_mode")
    }
}

/** Events of the contacts component. */
sealed class Event(type: String, subtype: String) : AnalyticsEvent(type, subtype) {
    sealed class ContentPushMessage(subtype: String) : Event("content_push", subtype) {
        class ContactNotCreatedNoPermission : ContentPushMessage("contact_not_created_no_permission")
        class ContactNotCreatedAlreadyExists : ContentPushMessage("contact_not_created_already_exists")
        class ContactCreatedOk : ContentPushMessage("contact_created_ok")
    }

    /**
     * Inside Event this nested class shadows kotlin.Exception, so the standard type needs its full
     * name there.
     */
    sealed class Exception(subtype: String) : Event("exception", subtype) {
        class ContentPushContactNotCreatedDueToError : Exception("content_push_contact_not_created_due_to_error")
    }
}
