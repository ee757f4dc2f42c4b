/*
 * Connects ContactFragment's view fields to views in an inflated layout and forwards clicks on the
 * call and chat buttons to the fragment's handlers. The constructor does every lookup at once.
 * unbind undoes this, clearing the fields and click listeners so the fragment keeps no stale
 * views.
 */
package com.alranor.zum.ui.support;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;

public class ContactFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks the bindings as already released.
     */
    private ContactFragment target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View callView;
    private View chatView;

    public ContactFragment_ViewBinding(final ContactFragment contactFragment, View view) {
        this.target = contactFragment;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // missing from the layout or the view has another type.
        contactFragment.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        contactFragment.webView = (WebView) Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        contactFragment.contactUsInfo = (TextView) Utils.findRequiredViewAsType(view, R.id.contact_us_info, "field 'contactUsInfo'", TextView.class);
        View callButtonView = Utils.findRequiredView(view, R.id.call_button, "field 'callButton' and method 'onCallButtonClick'");
        contactFragment.callButton = (LinearLayout) Utils.castView(callButtonView, R.id.call_button, "field 'callButton'", LinearLayout.class);
        this.callView = callButtonView;
        // DebouncingOnClickListener drops a click that follows right after another, so a quick
        // double tap triggers the handler once.
        callButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                contactFragment.onCallButtonClick();
            }
        });
        View chatButtonView = Utils.findRequiredView(view, R.id.chat_button, "field 'chatButton' and method 'onChatButtonClick'");
        contactFragment.chatButton = (LinearLayout) Utils.castView(chatButtonView, R.id.chat_button, "field 'chatButton'", LinearLayout.class);
        this.chatView = chatButtonView;
        chatButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                contactFragment.onChatButtonClick();
            }
        });
        contactFragment.messageTextView = (ZumEditText) Utils.findRequiredViewAsType(view, R.id.message_text_view, "field 'messageTextView'", ZumEditText.class);
        contactFragment.toleranceTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tolerance_text_view, "field 'toleranceTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactFragment contactFragment = this.target;
        if (contactFragment == null) {
            // A second call to unbind fails here instead of working on views that were already
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields lets the destroyed views be collected while the fragment instance
        // lives on.
        contactFragment.toolbar = null;
        contactFragment.webView = null;
        contactFragment.contactUsInfo = null;
        contactFragment.callButton = null;
        contactFragment.chatButton = null;
        contactFragment.messageTextView = null;
        contactFragment.toleranceTextView = null;
        this.callView.setOnClickListener(null);
        this.callView = null;
        this.chatView.setOnClickListener(null);
        this.chatView = null;
    }
}
