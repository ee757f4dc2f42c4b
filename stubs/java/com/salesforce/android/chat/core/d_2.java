// Stand-in for the Salesforce chat SDK's core chat client (obfuscated d_2 as the project calls it;
// the SDK is not on the public registry): its current state and its listeners.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.k_2;

public interface d_2 {
    k_2 i();

    void j(m_2 listener);

    void s(l_2 listener);
}
