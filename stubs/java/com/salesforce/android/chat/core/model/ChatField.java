// Stand-in for the Salesforce chat SDK's ChatField (not on the public registry): the type of a
// pre-chat field that PreChatFieldViewHolder binds; the project calls none of its members.
package com.salesforce.android.chat.core.model;

public interface ChatField {
}
