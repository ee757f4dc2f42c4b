/*
 * View binding for a card layout whose RelativeLayout root holds a message text, a divider, an
 * action button and an icon, all required. bind() finds them in that order and remembers the last
 * ID tried, so the first absent one is named in the exception. inflate() builds the tree from the
 * relativeCard layout and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutIds;
import res.NavDestinations;

public final class RelativeCardBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Parameter order (button, divider, image, text) differs from bind()'s lookup order, so the
     * call in bind() must match this list, not the lookup sequence.
     */
    private RelativeCardBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatButton appCompatButton,
            @NonNull View dividerView,
            @NonNull ImageView imageView,
            @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = rootView;
        this.actionButton = appCompatButton;
        this.divider = dividerView;
        this.iconImage = imageView;
        this.messageText = appCompatTextView;
    }

    @NonNull
    public static RelativeCardBinding bind(@NonNull View root) {
        int viewId = NavDestinations.messageText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
        if (appCompatTextView != null) {
            viewId = NavDestinations.divider;
            View dividerView = ViewBindings.findChildViewById(root, viewId);
            if (dividerView != null) {
                viewId = NavDestinations.actionButton;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                if (appCompatButton != null) {
                    // The icon is looked up under the cardIcon ID while its field is iconImage;
                    // renaming either side must keep this lookup pointing at the layout's ID.
                    viewId = NavDestinations.cardIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, viewId);
                    if (imageView != null) {
                        // The root is cast only after all four children are found, so a wrong root
                        // type shows up as ClassCastException, not as a missing-view error.
                        return new RelativeCardBinding((RelativeLayout) root, appCompatButton, dividerView, imageView,
                                appCompatTextView);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind() gets the card root itself; passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.relativeCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
