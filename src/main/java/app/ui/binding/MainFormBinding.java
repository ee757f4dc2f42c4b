/*
 * View binding for the main form layout, a ConstraintLayout root whose required child views are
 * looked up by ID in a fixed order by bind(). The binding is built only when every lookup
 * succeeds. The first absent ID ends the chain and is named in a NullPointerException. inflate()
 * creates the tree from the mainForm layout resource and hands it to bind(), so both entry points
 * share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import res.LayoutIds;
import res.NavDestinations;

import com.alranor.ui_components.ZumEditText;
import com.alranor.ui_components.ZumTextView;

public final class MainFormBinding {
    /**
     * Same object as contentRoot: both are filled from the single cast of root in bind().
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ZumTextView counterText;
    /**
     * Not looked up by ID; it is the root layout itself, so changes to it are changes to rootView.
     */
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final Guideline endGuideline;
    /**
     * Looked up with NavDestinations.input, the ID name ValidationCodeBinding also uses for its
     * CodeInputView in its own layout.
     */
    @NonNull
    public final ZumEditText inputField;
    @NonNull
    public final ZumTextView errorText;
    @NonNull
    public final ZumTextView footerText;
    @NonNull
    public final ZumTextView headerText;
    @NonNull
    public final ZumTextView hintText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ZumTextView labelText;
    @NonNull
    public final AppCompatButton primaryButton;
    /**
     * Filled from the view with ID NavDestinations.submitButton, not from an ID named after this
     * field.
     */
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final Guideline startGuideline;
    /**
     * A nested binding for the included toolbar view, created by ToolbarBinding.bind during this
     * class's bind(); its own required Toolbar child is checked there.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Private, so instances come only from bind(), which makes sure every argument is non-null.
     * Argument order differs from field order, so adding a view needs matching changes in the
     * parameter list, the assignments and the call in bind().
     */
    private MainFormBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ZumTextView headerTextView,
            @NonNull AppCompatButton primaryButton,
            @NonNull ToolbarBinding toolbar,
            @NonNull Guideline startGuidelineView,
            @NonNull Guideline endGuidelineView,
            @NonNull Barrier barrierView,
            @NonNull LinearLayout contentLayoutView,
            @NonNull ZumTextView labelTextView,
            @NonNull ImageView iconImageView,
            @NonNull ZumTextView hintTextView,
            @NonNull ZumEditText inputFieldView,
            @NonNull ZumTextView errorTextView,
            @NonNull ZumTextView counterTextView,
            @NonNull View topDividerView,
            @NonNull View bottomDividerView,
            @NonNull ConstraintLayout contentRootLayout,
            @NonNull AppCompatButton secondaryButtonView,
            @NonNull ZumTextView footerTextView) {
        this.rootView = constraintLayout;
        this.headerText = headerTextView;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.startGuideline = startGuidelineView;
        this.endGuideline = endGuidelineView;
        this.barrier = barrierView;
        this.contentLayout = contentLayoutView;
        this.labelText = labelTextView;
        this.iconImage = iconImageView;
        this.hintText = hintTextView;
        this.inputField = inputFieldView;
        this.errorText = errorTextView;
        this.counterText = counterTextView;
        this.topDivider = topDividerView;
        this.bottomDivider = bottomDividerView;
        // contentRoot receives the same constraintLayout as rootView because bind() passes the
        // cast root twice.
        this.contentRoot = contentRootLayout;
        this.secondaryButton = secondaryButtonView;
        this.footerText = footerTextView;
    }

    /**
     * Each lookup assigns viewId before searching, so when a view is missing the nested ifs fall
     * through with viewId still naming that view. For example, if the label text is found but the
     * icon is not, viewId is NavDestinations.iconImage at the throw, and the later lookups never
     * run.
     */
    @NonNull
    public static MainFormBinding bind(@NonNull View root) {
        int viewId = NavDestinations.headerText;
        ZumTextView headerTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
        if (headerTextView != null) {
            viewId = NavDestinations.primaryButton;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
            if (primaryButton != null) {
                viewId = NavDestinations.toolbarLayout;
                // The toolbar include is fetched as a plain View and then handed to
                // ToolbarBinding.bind, which throws its own NullPointerException naming the
                // Toolbar ID if that inner view is absent.
                View toolbarView = ViewBindings.findChildViewById(root, viewId);
                if (toolbarView != null) {
                    // Runs before the remaining lookups, so a broken toolbar include is reported
                    // even if views checked later are also missing.
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    viewId = NavDestinations.startGuideline;
                    Guideline startGuidelineView = (Guideline) ViewBindings.findChildViewById(root, viewId);
                    if (startGuidelineView != null) {
                        viewId = NavDestinations.endGuideline;
                        Guideline endGuidelineView = (Guideline) ViewBindings.findChildViewById(root, viewId);
                        if (endGuidelineView != null) {
                            viewId = NavDestinations.barrier;
                            Barrier barrierView = (Barrier) ViewBindings.findChildViewById(root, viewId);
                            if (barrierView != null) {
                                viewId = NavDestinations.contentLayout;
                                LinearLayout contentLayoutView = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                if (contentLayoutView != null) {
                                    viewId = NavDestinations.labelText;
                                    ZumTextView labelTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                                    if (labelTextView != null) {
                                        viewId = NavDestinations.iconImage;
                                        ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                        if (iconImageView != null) {
                                            viewId = NavDestinations.hintText;
                                            ZumTextView hintTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                                            if (hintTextView != null) {
                                                // The input is cast to ZumEditText; a view of
                                                // another type under this ID in this layout raises
                                                // ClassCastException rather than the missing-view
                                                // message.
                                                viewId = NavDestinations.input;
                                                ZumEditText inputFieldView = (ZumEditText) ViewBindings.findChildViewById(root, viewId);
                                                if (inputFieldView != null) {
                                                    viewId = NavDestinations.errorText;
                                                    ZumTextView errorTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (errorTextView != null) {
                                                        viewId = NavDestinations.counterText;
                                                        ZumTextView counterTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                                                        if (counterTextView != null) {
                                                            viewId = NavDestinations.topDivider;
                                                            View topDividerView = ViewBindings.findChildViewById(root, viewId);
                                                            if (topDividerView != null) {
                                                                viewId = NavDestinations.bottomDivider;
                                                                View bottomDividerView = ViewBindings.findChildViewById(root, viewId);
                                                                if (bottomDividerView != null) {
                                                                    // The root is cast only once every earlier view is
                                                                    // found; a root that is not a ConstraintLayout
                                                                    // throws ClassCastException instead of the
                                                                    // missing-view message.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                                                    // This lookup comes before footerText, so with both
                                                                    // views absent the message names submitButton.
                                                                    viewId = NavDestinations.submitButton;
                                                                    AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                                                                    if (secondaryButton != null) {
                                                                        viewId = NavDestinations.footerText;
                                                                        ZumTextView footerTextView = (ZumTextView) ViewBindings.findChildViewById(root, viewId);
                                                                        if (footerTextView != null) {
                                                                            return new MainFormBinding(
                                                                                    constraintLayout,
                                                                                    headerTextView,
                                                                                    primaryButton,
                                                                                    toolbar,
                                                                                    startGuidelineView,
                                                                                    endGuidelineView,
                                                                                    barrierView,
                                                                                    contentLayoutView,
                                                                                    labelTextView,
                                                                                    iconImageView,
                                                                                    hintTextView,
                                                                                    inputFieldView,
                                                                                    errorTextView,
                                                                                    counterTextView,
                                                                                    topDividerView,
                                                                                    bottomDividerView,
                                                                                    constraintLayout,
                                                                                    secondaryButton,
                                                                                    footerTextView
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; viewId then holds the ID of the first
        // missing view in lookup order.
        String missingId = root.getResources().getResourceName(viewId);
        // A NullPointerException, not a checked exception, so callers of bind() and inflate() get
        // no compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates mainForm without attaching so that bind() receives the layout's own root rather
     * than the parent. If attachToParent is true, parent must be non-null, since addView is called
     * on it directly.
     */
    @NonNull
    public static MainFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mainForm, parent, false);
        // Adding after inflation keeps the layout params that inflate(…, parent, false) took from
        // the parent while still attaching the view.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Returns the ConstraintLayout type, so callers need no cast to use constraint-specific APIs.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
