/*
 * Translates chat end reasons and chat state changes, received through the two overridden
 * callbacks, into SupportScreenAnalytics enum values. It reports them through the shared
 * screenAnalytics instance, using the locale given at construction to lowercase the reported
 * labels. Values that have no mapping are dropped without a report.
 */
package app.logging

import com.salesforce.android.chat.core.m_2
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.k_2
import java.util.Locale

/**
 * Listens for Chat state changes and tracks corresponding Salesforce-specific analytics
 * events.
 */
internal class ChatStateListener(private val locale: Locale) : m_2 {
    /**
     * Maps each known end reason to one EndReason; for example EndedByClient is reported as reason
     * "user".
     */
    override fun B(endReason: ChatEndReason?) {
        val reason = when (endReason) {
            ChatEndReason.EndedByAgent       -> SupportScreenAnalytics.EndReason.AGENT
            ChatEndReason.NoAgentsAvailable  -> SupportScreenAnalytics.EndReason.NO_AGENT_AVAILABLE
            ChatEndReason.NetworkError       -> SupportScreenAnalytics.EndReason.NETWORK_ERROR
            ChatEndReason.VerificationError  -> SupportScreenAnalytics.EndReason.VERIFICATION_ERROR
            ChatEndReason.RendaVanTimeout   -> SupportScreenAnalytics.EndReason.TIMEOUT
            ChatEndReason.EndedByClient      -> SupportScreenAnalytics.EndReason.USER
            ChatEndReason.Unknown            -> SupportScreenAnalytics.EndReason.UNKNOWN
            // A null reason or any value not listed here maps to null, and nothing is reported.
            null -> null
            else -> null
        }
        if (reason != null) {
            screenAnalytics.reportScsEnded(reason, locale)
        }
    }

    /**
     * Maps the chat state the same way; no branch produces ChatState.INACTIVE, so this listener
     * never reports it.
     */
    override fun F(state: k_2?) {
        val chatState = when (state) {
            k_2.Connecting    -> SupportScreenAnalytics.ChatState.CONNECTING
            k_2.Connected     -> SupportScreenAnalytics.ChatState.CONNECTED
            k_2.Ending        -> SupportScreenAnalytics.ChatState.ENDING
            k_2.InQueue       -> SupportScreenAnalytics.ChatState.QUEUED
            k_2.Ready         -> SupportScreenAnalytics.ChatState.READY
            k_2.Verification  -> SupportScreenAnalytics.ChatState.VERIFICATION
            k_2.Initializing  -> SupportScreenAnalytics.ChatState.INITIALIZING
            null -> null
            else -> null
        }
        if (chatState != null) {
            screenAnalytics.reportScsStateChanged(chatState, locale)
        }
    }
}
