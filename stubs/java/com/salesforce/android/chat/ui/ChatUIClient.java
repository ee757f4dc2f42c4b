// Stand-in for the Salesforce chat SDK's ChatUIClient (not on the public registry). Starting a
// session opens a plain chat screen (a dialog over the given activity) and reports the session
// states to the listeners. No chat pod is contacted, so no agent joins: the visitor waits in the
// queue, the messages typed are kept (getSentMessages) and shown, and "End chat" (or closing the
// screen) ends the session by the client.
package com.salesforce.android.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.android.chat.core.m_2;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatUIClient {
    private final ChatUIConfiguration configuration;
    private final List<m_2> stateListeners = new CopyOnWriteArrayList<>();
    private final List<String> sentMessages = new ArrayList<>();
    private k_2 state = k_2.Ready;
    private Dialog chatScreen;
    private TextView transcript;

    ChatUIClient(ChatUIConfiguration configuration) {
        this.configuration = configuration;
    }

    public ChatUIConfiguration getConfiguration() {
        return configuration;
    }

    public k_2 getState() {
        return state;
    }

    public List<String> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }

    public Dialog getChatScreen() {
        return chatScreen;
    }

    /** Adds a session-state listener. */
    public ChatUIClient j(m_2 listener) {
        stateListeners.add(listener);
        return this;
    }

    /** Starts a chat session and shows it over the activity. */
    public void a(Activity activity) {
        if (chatScreen != null) {
            return;
        }
        setState(k_2.Initializing);
        chatScreen = buildChatScreen(activity);
        chatScreen.show();
        setState(k_2.Connecting);
        setState(k_2.InQueue);
    }

    private Dialog buildChatScreen(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        String visitor = configuration.getChatConfiguration().getVisitorName();
        title.setText(visitor != null ? "Chat with support, " + visitor : "Chat with support");
        layout.addView(title);

        transcript = new TextView(activity);
        transcript.setText("Waiting for an agent\u2026");
        layout.addView(transcript);

        EditText input = new EditText(activity);
        input.setHint("Message");
        layout.addView(input);

        Button send = new Button(activity);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                sentMessages.add(text);
                transcript.append("\n" + text);
                input.setText("");
            }
        });
        layout.addView(send);

        Button end = new Button(activity);
        end.setText("End chat");
        end.setOnClickListener(v -> dialog.dismiss());
        layout.addView(end);

        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(d -> endSession(ChatEndReason.EndedByClient));
        return dialog;
    }

    private void endSession(ChatEndReason reason) {
        if (state == k_2.Disconnected || state == k_2.Ready) {
            return;
        }
        setState(k_2.Ending);
        for (m_2 listener : stateListeners) {
            listener.B(reason);
        }
        setState(k_2.Disconnected);
        chatScreen = null;
    }

    private void setState(k_2 newState) {
        state = newState;
        for (m_2 listener : stateListeners) {
            listener.F(newState);
        }
    }
}
