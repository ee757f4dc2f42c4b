/*
 * View binding for the code-validation screen, a LinearLayout root with a toolbar include and
 * required text, input, button and countdown views. bind() looks up each view in a fixed order,
 * delegating the toolbar include to ToolbarBinding, and throws a NullPointerException naming the
 * first ID it cannot find. inflate() creates the tree from the validationCode layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;

import res.LayoutIds;
import res.NavDestinations;

import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.codevalidationview.CodeInputView;
import com.alranor.ui_components.countdowntext.CountDownText;

public final class ValidationCodeBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CodeInputView codeInput;
    /**
     * A plain ZumTextView under the countDown ID; the CountDownText type belongs to resendText
     * instead.
     */
    @NonNull
    public final ZumTextView countDown;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final CountDownText resendText;
    @NonNull
    public final ZumTextView subtitleText;
    @NonNull
    public final ZumTextView titleText;

    /**
     * Parameter names do not follow the fields: zumTextView fills resendText, zumTextView2 fills
     * subtitleText and zumTextView3 fills titleText, so the argument order in bind() decides which
     * view lands where.
     */
    private ValidationCodeBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull CodeInputView codeInputView,
            @NonNull ZumTextView countDownText,
            @NonNull AppCompatButton appCompatButton,
            @NonNull ToolbarBinding toolbar,
            @NonNull CountDownText zumTextView,
            @NonNull ZumTextView zumTextView2,
            @NonNull ZumTextView zumTextView3) {
        this.rootView = linearLayout;
        this.codeInput = codeInputView;
        this.countDown = countDownText;
        this.submitButton = appCompatButton;
        this.toolbar = toolbar;
        this.resendText = zumTextView;
        this.subtitleText = zumTextView2;
        this.titleText = zumTextView3;
    }

    @NonNull
    public static ValidationCodeBinding bind(@NonNull View root) {
        // Lookups run title, toolbar, subtitle, input, submit, countdown, resend. With several
        // views absent, only the earliest in this order is reported; for example, a layout lacking
        // both the subtitle and the resend text reports the subtitle ID.
        int viewId = NavDestinations.titleText;
        ZumTextView zumTextView3 = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
        if (zumTextView3 != null) {
            viewId = NavDestinations.toolbarLayout;
            View toolbarView = ViewBindings.findChildViewById(root, viewId);
            if (toolbarView != null) {
                // Throws its own NullPointerException for the inner Toolbar ID before any later
                // view here is checked.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                viewId = NavDestinations.subtitleText;
                ZumTextView zumTextView2 = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                if (zumTextView2 != null) {
                    // The input ID has the same name as MainFormBinding's input field; here it
                    // must resolve to a CodeInputView or the cast fails.
                    viewId = NavDestinations.input;
                    CodeInputView codeInputView = (CodeInputView) ViewBindings.findChildViewById(root, viewId);
                    if (codeInputView != null) {
                        viewId = NavDestinations.submitButton;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                        if (appCompatButton != null) {
                            viewId = NavDestinations.countDown;
                            ZumTextView countDownText = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                            if (countDownText != null) {
                                viewId = NavDestinations.resendText;
                                CountDownText zumTextView = (CountDownText) ViewBindings.findChildViewById(root, viewId);
                                if (zumTextView != null) {
                                    // Casting root to LinearLayout happens last, so a wrong root
                                    // type surfaces as ClassCastException after all children were
                                    // found.
                                    return new ValidationCodeBinding((LinearLayout) root, codeInputView,
                                            countDownText, appCompatButton, toolbar, zumTextView,
                                            zumTextView2, zumTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ValidationCodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so bind() sees the layout's own root; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(LayoutIds.validationCode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
