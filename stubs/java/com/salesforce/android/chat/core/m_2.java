// Stand-in for the Salesforce chat SDK's session-state listener (obfuscated m_2 as the project
// calls it; the SDK is not on the public registry).
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.k_2;

public interface m_2 {
    /** The session ended, for the given reason. */
    void B(ChatEndReason endReason);

    /** The session moved to the given state. */
    void F(k_2 state);
}
