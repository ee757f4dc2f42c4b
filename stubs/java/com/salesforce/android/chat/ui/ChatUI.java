// Stand-in for the Salesforce chat SDK's ChatUI (not on the public registry): hands out a
// ChatUIClient for a configuration and remembers the last one it made.
package com.salesforce.android.chat.ui;

import android.content.Context;

import com.salesforce.android.service.common.utilities.control.Async;

public class ChatUI {
    private static ChatUIClient lastClient;
    private final ChatUIConfiguration configuration;

    private ChatUI(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ChatUI configure(ChatUIConfiguration configuration) {
        return new ChatUI(configuration);
    }

    /** The client made by the last createClient, or null. */
    public static ChatUIClient getLastClient() {
        return lastClient;
    }

    public Async<ChatUIClient> createClient(Context context) {
        Async<ChatUIClient> async = new Async<>();
        if (configuration == null || configuration.getChatConfiguration() == null) {
            async.setError(new IllegalStateException("No chat configuration",
                    new IllegalArgumentException("ChatConfiguration is required")));
        } else {
            lastClient = new ChatUIClient(configuration);
            async.setResult(lastClient);
        }
        return async;
    }
}
