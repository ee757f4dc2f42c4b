/*
 * Builds property maps for support screen events and sends them through the global logger and
 * analytics variables. Those variables are read on each call, so replacing either takes effect
 * right away. Every report writes a verbose log line; button and feedback events then go to
 * analytics, while chat end, error and state events become logger breadcrumbs instead. Enum values
 * are sent as their lowercased labels.
 */
package app.logging

import java.util.HashMap
import java.util.Locale

/**
 * Holder for RendaVan screen-specific analytics events.
 */
internal class SupportScreenAnalytics {

    companion object {
        private const val TAG = "SupportScreenAnalyticsImpl"
    }

    fun reportCallButtonClicked(
        contextLink: SupportEventType,
        type: ParticipantType,
        attributes: Map<AnalyticsAttribute, String>?,
        locale: Locale
    ) {
        val map: MutableMap<String, Any> = HashMap()
        attributes?.entries?.forEach {
            // Keys come from the enum constant's own name, lowercased with the given locale, so
            // RIDE_ID becomes "ride_id"; the constructor argument is not stored.
            map[it.key.name.lowercase(locale)] = it.value
        }
        // Context and type are added after the attributes, so they would replace any attribute
        // with the same key.
        map["context"] = contextLink.lowerName(locale)
        map["type"] = type.lowerName(locale)
        logger.logVerbose(TAG, "Reporting CALL_BUTTON_CLICKED with context=${contextLink.lowerName(locale)},$map")
        analytics.trackEvent("CALL_BUTTON_CLICKED", map)
    }

    fun reportChatButtonClicked() {
        logger.logVerbose(TAG, "Reporting CHAT_BUTTON_CLICKED")
        // Sent through trackScreen rather than trackEvent, so no properties accompany it.
        analytics.trackScreen("CHAT_BUTTON_CLICKED")
    }

    fun reportFeedbackSubmitted(contextLink: SupportEventType, length: Int, locale: Locale) {
        logger.logVerbose(TAG, "Reporting FEEDBACK_SUBMITTED, length=$length")
        val map: MutableMap<String, Any> = HashMap()
        map["context"] = contextLink.lowerName(locale)
        map["length"] = length
        analytics.trackEvent("FEEDBACK_SUBMITTED", map)
    }

    fun reportScsEnded(reason: EndReason, locale: Locale) {
        logger.logVerbose(TAG, "Reporting SCS_ENDED, reason=${reason.lowerName(locale)}")
        val map: MutableMap<String, Any> = HashMap()
        map["reason"] = reason.lowerName(locale)
        // Recorded as a breadcrumb only; analytics does not receive chat end events.
        logger.addBreadcrumb("Breadcrumbs", "SCS_ENDED", map)
    }

    fun reportScsErrored(throwable: Throwable, fatal: Int) {
        // The message comes from the cause, not from the throwable itself; without a cause or its
        // message, no "error" entry is added.
        val messageString = throwable.cause?.message
        logger.logVerbose(TAG, "Reporting SCS_ERRORED, error=${messageString}, fatal=$fatal")

        // The full throwable is also logged as an error, separately from the breadcrumb.
        logger.logError(TAG, "Error in salesForce chat", throwable)

        val map: MutableMap<String, Any> = HashMap()
        messageString?.let { map["error"] = it }
        map["fatal"] = fatal
        logger.addBreadcrumb("Breadcrumbs", "SCS_ERRORED", map)
    }

    fun reportScsStateChanged(state: ChatState, locale: Locale) {
        logger.logVerbose(TAG, "Reporting SCS_STATE_CHANGED, state=${state.lowerName(locale)}")
        val map: MutableMap<String, Any> = HashMap()
        map["state"] = state.lowerName(locale)
        logger.addBreadcrumb("Breadcrumbs", "SCS_STATE_CHANGED", map)
    }

    internal enum class AnalyticsAttribute(
        name: String
    ) {
        RIDE_ID("ride_id"),
        EVENT_ID("event_id"),
        EVENT_TYPE("event_type"),
        CALLEE_ID("callee_id"),
        DISTRICT_ID("district_id"),
        DISTRICT_NAME("district_name")
    }

    enum class ParticipantType(
        private val label: String
    ) {
        ZUM("zum"),
        DISTRICT("district"),
        OWNER("owner"),
        RIDER("rider");
        /**
         * Returns the label lowercased with the given locale; for RIDER that is "rider".
         */
        fun lowerName(locale: Locale) = label.lowercase(locale)
    }

    enum class EndReason(
        private val label: String) {
        AGENT("agent"),
        NO_AGENT_AVAILABLE("no_agents_available"),
        NETWORK_ERROR("network_error"),
        VERIFICATION_ERROR("verification_error"),
        TIMEOUT("timeout"),
        USER("user"),
        UNKNOWN("unknown");
        fun lowerName(locale: Locale) = label.lowercase(locale)
    }

    enum class ChatState(
        private val label: String
    ) {
        CONNECTED("connected"),
        CONNECTING("connecting"),
        ENDING("ending"),
        QUEUED("queued"),
        INACTIVE("inactive"),
        READY("ready"),
        VERIFICATION("verification"),
        INITIALIZING("initializing");

        fun lowerName(locale: Locale) = label.lowercase(locale)
    }
}
