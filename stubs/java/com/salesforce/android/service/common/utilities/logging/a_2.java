// Stand-in for the Salesforce service SDK's logger (obfuscated a_2 as the project calls it; the SDK
// is not on the public registry): h() logs a warning, each "{}" of the message taking the next
// argument.
package com.salesforce.android.service.common.utilities.logging;

import android.util.Log;

public class a_2 {
    private final String tag;

    a_2(String tag) {
        this.tag = tag;
    }

    public void h(String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", start);
            if (at < 0) break;
            text.append(message, start, at).append(arg);
            start = at + 2;
        }
        Log.w(tag, text.append(message.substring(start)).toString());
    }
}
