// Stand-in for the Salesforce chat SDK's session-info listener (obfuscated l_2 as the project calls
// it; the SDK is not on the public registry).
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.j_2;

public interface l_2 {
    void D(j_2 sessionInfo);
}
