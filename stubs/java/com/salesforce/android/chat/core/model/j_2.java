// Stand-in for the Salesforce chat SDK's session-info value (obfuscated j_2 as the project calls it;
// the SDK is not on the public registry). The project only passes it on.
package com.salesforce.android.chat.core.model;

public interface j_2 {
}
