// Stand-in for the Salesforce chat SDK's ChatUIConfiguration (not on the public registry): the chat
// configuration and the three UI flags the project sets (t, u, v).
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    private final ChatConfiguration chatConfiguration;
    private final boolean t;
    private final boolean u;
    private final boolean v;

    ChatUIConfiguration(Builder builder) {
        this.chatConfiguration = builder.chatConfiguration;
        this.t = builder.t;
        this.u = builder.u;
        this.v = builder.v;
    }

    public ChatConfiguration getChatConfiguration() {
        return chatConfiguration;
    }

    public boolean[] getFlags() {
        return new boolean[] {t, u, v};
    }

    public static class Builder {
        private ChatConfiguration chatConfiguration;
        private boolean t;
        private boolean u;
        private boolean v;

        public Builder t(boolean value) {
            t = value;
            return this;
        }

        public Builder u(boolean value) {
            u = value;
            return this;
        }

        public Builder v(boolean value) {
            v = value;
            return this;
        }

        public Builder chatConfiguration(ChatConfiguration configuration) {
            chatConfiguration = configuration;
            return this;
        }

        public ChatUIConfiguration build() {
            return new ChatUIConfiguration(this);
        }
    }
}
