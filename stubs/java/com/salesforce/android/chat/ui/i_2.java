// Stand-in for the Salesforce chat UI SDK's color resources (obfuscated i_2 as the project calls
// it; the SDK is not on the public registry): the avatar gradient's start (b) and end (c) colors,
// defined in res/values/salesforce_chat.xml.
package com.salesforce.android.chat.ui;

import com.alranor.zum.R;

public final class i_2 {
    public static final int b = R.color.salesforce_chat_avatar_gradient_start;
    public static final int c = R.color.salesforce_chat_avatar_gradient_end;

    private i_2() {
    }
}
