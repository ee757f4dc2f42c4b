// Stand-in for the Salesforce service SDK's live-agent session info (obfuscated f_2 as the project
// calls it; the SDK is not on the public registry): the session's affinity token (a()).
package com.salesforce.android.service.common.liveagentclient;

public class f_2 {
    private final String affinityToken;

    public f_2(String affinityToken) {
        this.affinityToken = affinityToken;
    }

    /** The affinity token that requests of this session carry. */
    public String a() {
        return affinityToken;
    }
}
