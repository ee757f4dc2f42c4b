/*
 * Wires SettingActivity's views and clicks. Three rows are stored into the activity's fields and
 * also get click listeners, while the edit-profile and logout rows only get listeners. Every
 * listener forwards to the matching @OnClick method. Each looked-up view is also kept in a field
 * here, so that unbind can detach its listener later.
 */
package com.alranor.zum.ui.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alranor.zum.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View notificationLayoutView;

    private View termsLayoutView;

    private View privacyLayoutView;

    private View editProfileView;

    private View logoutView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, which covers the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, so the layout must contain all five
        // rows. castView then checks that the view has the right type for the field.
        View view = Utils.findRequiredView(source, R.id.notification_layout, "field 'notificationTextView' and method 'onNotificationClick'");
        target.notificationTextView = Utils.castView(view, R.id.notification_layout, "field 'notificationTextView'", LinearLayout.class);
        notificationLayoutView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not
        // start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_condition_layout, "field 'termsLayout' and method 'onTermsClick'");
        target.termsLayout = Utils.castView(view, R.id.terms_condition_layout, "field 'termsLayout'", LinearLayout.class);
        termsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "field 'privacyLayout' and method 'onPrivacyClick'");
        target.privacyLayout = Utils.castView(view, R.id.privacy_policy_layout, "field 'privacyLayout'", LinearLayout.class);
        privacyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyClick();
            }
        });
        // No field is bound for this row, and only the click handler is registered.
        view = Utils.findRequiredView(source, R.id.edit_profile_layout, "method 'onEditProfileClick'");
        editProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_layout, "method 'onLogoutClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is cleared first. Listeners are
     * removed from all five views, so they no longer reference the activity after unbinding.
     */
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.notificationTextView = null;
        target.termsLayout = null;
        target.privacyLayout = null;

        notificationLayoutView.setOnClickListener(null);
        notificationLayoutView = null;
        termsLayoutView.setOnClickListener(null);
        termsLayoutView = null;
        privacyLayoutView.setOnClickListener(null);
        privacyLayoutView = null;
        editProfileView.setOnClickListener(null);
        editProfileView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
