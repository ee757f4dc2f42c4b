/*
 * Binds the fragment_delete_parent_account layout: a toolbar, close and delete-account buttons, a
 * pending-deletion label, and a feature header and content text. bind() resolves all six children
 * by id in declaration order and returns a binding only when every one exists; otherwise it
 * throws, naming the first missing id. inflate() inflates the layout detached, optionally adds it
 * to the parent, and hands the root to bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.alranor.zum.R;

/**
 * Binding for the fragment_delete_parent_account layout.
 */
public final class FragmentDeleteParentAccountBinding {
    /**
     * The root passed to bind(). getRoot() returns it as a plain View, so callers can attach or
     * return it without knowing its layout type.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button deleteAccountButton;
    @NonNull
    public final TextView pendingDeletionLabel;
    @NonNull
    public final TextView deleteFeatureHeader;
    @NonNull
    public final TextView deleteFeatureContent;

    private FragmentDeleteParentAccountBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull Button closeButton, @NonNull Button deleteAccountButton,
            @NonNull TextView pendingDeletionLabel, @NonNull TextView deleteFeatureHeader,
            @NonNull TextView deleteFeatureContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.deleteAccountButton = deleteAccountButton;
        this.pendingDeletionLabel = pendingDeletionLabel;
        this.deleteFeatureHeader = deleteFeatureHeader;
        this.deleteFeatureContent = deleteFeatureContent;
    }

    @NonNull
    public static FragmentDeleteParentAccountBinding bind(@NonNull View root) {
        // Six lookups nest six levels deep, and each success sets viewId to the next id before
        // searching. After a failure, viewId names exactly the view that was absent: a layout
        // lacking deleteFeatureHeader reports that id even though the first four views were found.
        int viewId = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, viewId);
        if (toolbar != null) {
            viewId = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(root, viewId);
            if (closeButton != null) {
                viewId = R.id.deleteAccountButton;
                Button deleteAccountButton = ViewBindings.findChildViewById(root, viewId);
                if (deleteAccountButton != null) {
                    viewId = R.id.pendingDeletionLabel;
                    TextView pendingDeletionLabel = ViewBindings.findChildViewById(root, viewId);
                    if (pendingDeletionLabel != null) {
                        viewId = R.id.deleteFeatureHeader;
                        TextView deleteFeatureHeader = ViewBindings.findChildViewById(root, viewId);
                        if (deleteFeatureHeader != null) {
                            viewId = R.id.deleteFeatureContent;
                            TextView deleteFeatureContent = ViewBindings.findChildViewById(root, viewId);
                            if (deleteFeatureContent != null) {
                                return new FragmentDeleteParentAccountBinding(root, toolbar, closeButton,
                                        deleteAccountButton, pendingDeletionLabel, deleteFeatureHeader,
                                        deleteFeatureContent);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. The thrown message joins the fixed prefix with
        // the full resource name of the missing id.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentDeleteParentAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps root as the layout's own top view, which
        // bind() needs. Inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_delete_parent_account, parent, false);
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
