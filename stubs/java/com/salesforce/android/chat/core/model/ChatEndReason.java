// Stand-in for the Salesforce chat SDK's ChatEndReason (not on the public registry).
package com.salesforce.android.chat.core.model;

public enum ChatEndReason {
    EndedByAgent, NoAgentsAvailable, NetworkError, VerificationError, RendaVanTimeout, EndedByClient, Unknown
}
