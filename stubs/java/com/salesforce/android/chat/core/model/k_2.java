// Stand-in for the Salesforce chat SDK's chat session state (obfuscated k_2 as the project calls it;
// the SDK is not on the public registry).
package com.salesforce.android.chat.core.model;

public enum k_2 {
    Ready, Verification, Initializing, Connecting, InQueue, Connected, Ending, Disconnected
}
