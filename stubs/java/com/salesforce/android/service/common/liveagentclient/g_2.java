// Stand-in for the Salesforce service SDK's live-agent listener (obfuscated g_2 as the project
// calls it; the SDK is not on the public registry): errors, state changes and new session info.
package com.salesforce.android.service.common.liveagentclient;

import app.connection.ConnectionState;

public interface g_2 {
    void a(Throwable throwable);

    void f(ConnectionState previous, ConnectionState current);

    void i(f_2 sessionInfo);
}
