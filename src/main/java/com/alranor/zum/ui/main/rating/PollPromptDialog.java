/*
 * Shows a poll prompt as a three-button alert dialog tied to a lifecycle, so the dialog is
 * dismissed whenever that lifecycle stops. showPollPrompt builds a new dialog when none is
 * visible, or rewrites the visible one in place. The first three action buttons map to the
 * neutral, negative and positive buttons. A click dismisses the dialog and then passes the chosen
 * ActionButton to the caller's listener. The single dialog field is shared by the show, update and
 * stop paths.
 */
package com.alranor.zum.ui.main.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.PollPrompt;

import java.util.List;

public class PollPromptDialog implements LifecycleObserver {
    /**
     * Null until the first prompt is shown, and kept after dismissal; isShowing, not nullness,
     * decides between rebuilding and updating.
     */
    private AlertDialog dialog;
    private final Lifecycle lifecycle;

    /**
     * Registering here means onStop runs on every ON_STOP of this lifecycle for as long as the
     * lifecycle lives.
     */
    public PollPromptDialog(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * A null list or fewer than three buttons shows nothing and leaves the dialog field unchanged;
     * any buttons past the third are ignored.
     */
    private void showNewDialog(Context context, PollPrompt pollPrompt, ActionButtonListener actionButtonListener) {
        List list = pollPrompt.actionButtons;
        if (list != null && list.size() >= 3) {
            ActionButton actionButton = (ActionButton) list.get(0);
            ActionButton actionButton2 = (ActionButton) list.get(1);
            ActionButton actionButton3 = (ActionButton) list.get(2);
            // 2132082690 is the dialog theme resource
            AlertDialog.Builder builder = new AlertDialog.Builder(context, 2132082690);
            // Because the dialog is not cancelable, back presses and outside taps do not close it;
            // only a button click or onStop does.
            builder.setTitle(pollPrompt.title).setMessage(pollPrompt.content).setCancelable(false).setNeutralButton(actionButton.text, new ButtonClickListener(actionButton, actionButtonListener)).setNegativeButton(actionButton2.text, new ButtonClickListener(actionButton2, actionButtonListener)).setPositiveButton(actionButton3.text, new ButtonClickListener(actionButton3, actionButtonListener));
            this.dialog = builder.show();
        }
    }

    /**
     * Assumes the dialog is non-null and showing, which showPollPrompt checks first; the new
     * listener replaces the old one on all three buttons.
     */
    private void updatePromptDialog(PollPrompt pollPrompt, ActionButtonListener actionButtonListener) {
        List list = pollPrompt.actionButtons;
        if (list != null && list.size() >= 3) {
            ActionButton actionButton = (ActionButton) list.get(0);
            ActionButton actionButton2 = (ActionButton) list.get(1);
            ActionButton actionButton3 = (ActionButton) list.get(2);
            this.dialog.setTitle(pollPrompt.title);
            this.dialog.setMessage(pollPrompt.content);
            // -3 neutral, -2 negative, -1 positive button
            this.dialog.setButton(-3, actionButton.text, new ButtonClickListener(actionButton, actionButtonListener));
            this.dialog.setButton(-2, actionButton2.text, new ButtonClickListener(actionButton2, actionButtonListener));
            this.dialog.setButton(-1, actionButton3.text, new ButtonClickListener(actionButton3, actionButtonListener));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
    }

    /**
     * Dismissing on stop keeps the dialog from outliving its visible host; the next showPollPrompt
     * then finds it not showing and builds a fresh one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * A null prompt is ignored. A second prompt arriving while the first is visible rewrites the
     * same window instead of stacking a second dialog.
     */
    public void showPollPrompt(Context context, PollPrompt pollPrompt, ActionButtonListener actionButtonListener) {
        if (pollPrompt == null) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            showNewDialog(context, pollPrompt, actionButtonListener);
        } else {
            updatePromptDialog(pollPrompt, actionButtonListener);
        }
    }

    private class ButtonClickListener implements DialogInterface.OnClickListener {
        private final ActionButton button;
        private final ActionButtonListener listener;

        private ButtonClickListener(ActionButton actionButton, ActionButtonListener actionButtonListener) {
            this.button = actionButton;
            this.listener = actionButtonListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int i) {
            // The dialog is closed before the listener runs, so the listener is free to call
            // showPollPrompt again and get a new dialog.
            dialogInterface.dismiss();
            this.listener.onButtonClick(this.button);
        }
    }

    public interface ActionButtonListener {
        void onButtonClick(ActionButton actionButton);
    }
}
