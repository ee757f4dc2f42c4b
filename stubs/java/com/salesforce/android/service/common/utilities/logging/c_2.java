// Stand-in for the Salesforce service SDK's logger factory (obfuscated c_2 as the project calls it;
// the SDK is not on the public registry): b() gives the logger of a class, tagged with its name.
package com.salesforce.android.service.common.utilities.logging;

public final class c_2 {
    private c_2() {
    }

    public static a_2 b(Class<?> cls) {
        return new a_2(cls.getSimpleName());
    }
}
