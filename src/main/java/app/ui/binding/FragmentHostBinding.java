/*
 * View binding for the fragment-host layout. inflate() builds the view tree, optionally adds it to
 * a parent, and passes it to bind(), which looks up its children by ID. Only the fragment
 * container is required: the logo image and separator stay null when the layout lacks them, and a
 * missing container throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentContainerView;

import res.LayoutIds;
import res.NavDestinations;

public final class FragmentHostBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * Null when the bound layout has no view with this ID, so callers must check it before use.
     */
    @Nullable
    public final ImageView logoImage;
    @Nullable
    public final View separator;

    private FragmentHostBinding(
            @NonNull View rootView,
            @Nullable ImageView imageView,
            @Nullable View mainSeparator,
            @NonNull FragmentContainerView fragmentView) {
        this.rootView = rootView;
        this.logoImage = imageView;
        this.separator = mainSeparator;
        this.fragmentContainer = fragmentView;
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View root) {
        // Optional views: may be null.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, NavDestinations.logoImage);
        View mainSeparator = ViewBindings.findChildViewById(root, NavDestinations.separator);

        // viewId is held in a local so the same ID feeds both the lookup and the error message.
        int viewId = NavDestinations.fragmentContainer;
        FragmentContainerView fragmentView = (FragmentContainerView) ViewBindings.findChildViewById(root, viewId);
        if (fragmentView != null) {
            return new FragmentHostBinding(root, imageView, mainSeparator, fragmentView);
        }

        // getResourceName turns the int ID into its package:type/entry name so the exception says
        // which view is absent.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind() runs on the layout's own root. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
