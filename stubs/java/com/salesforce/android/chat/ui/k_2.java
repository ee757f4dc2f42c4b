// Stand-in for the Salesforce chat UI SDK's drawable resources (obfuscated k_2 as the project calls
// it; the SDK is not on the public registry): the default avatar (i) and the initials background
// that is tinted per contact (a).
package com.salesforce.android.chat.ui;

import com.alranor.zum.R;

public final class k_2 {
    public static final int i = R.drawable.salesforce_chat_avatar_default;
    public static final int a = R.drawable.salesforce_chat_avatar_initials;

    private k_2() {
    }
}
