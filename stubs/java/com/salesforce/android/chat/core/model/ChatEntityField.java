// Stand-in for the Salesforce chat SDK's ChatEntityField (not on the public registry): a field of a
// Salesforce record filled from a ChatUserData, with the three flags the project sets (g, h, i).
package com.salesforce.android.chat.core.model;

public class ChatEntityField {
    private final String fieldName;
    private final ChatUserData chatUserData;
    private final boolean g;
    private final boolean h;
    private final boolean i;

    ChatEntityField(Builder builder, String fieldName, ChatUserData chatUserData) {
        this.fieldName = fieldName;
        this.chatUserData = chatUserData;
        this.g = builder.g;
        this.h = builder.h;
        this.i = builder.i;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ChatUserData getChatUserData() {
        return chatUserData;
    }

    public boolean[] getFlags() {
        return new boolean[] {g, h, i};
    }

    public static class Builder {
        private boolean g;
        private boolean h;
        private boolean i;

        public Builder g(boolean value) {
            g = value;
            return this;
        }

        public Builder h(boolean value) {
            h = value;
            return this;
        }

        public Builder i(boolean value) {
            i = value;
            return this;
        }

        public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
            return new ChatEntityField(this, fieldName, chatUserData);
        }
    }
}
