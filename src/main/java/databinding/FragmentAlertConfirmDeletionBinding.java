/*
 * Gives typed access to the fragment_alert_confirm_deletion layout: an edit text, a hint text, and
 * confirm and cancel buttons. bind() looks the four views up by id, nesting each lookup inside the
 * previous success, and builds the binding only if all four are present. inflate() creates the
 * tree first and then calls bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alranor.zum.R;

/**
 * Binding for the fragment_alert_confirm_deletion layout.
 */
public final class FragmentAlertConfirmDeletionBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText fcdCheckEditText;
    @NonNull
    public final TextView fcdHintTextView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    private FragmentAlertConfirmDeletionBinding(@NonNull View rootView,
            @NonNull EditText fcdCheckEditText, @NonNull TextView fcdHintTextView,
            @NonNull Button confirmButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.fcdCheckEditText = fcdCheckEditText;
        this.fcdHintTextView = fcdHintTextView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static FragmentAlertConfirmDeletionBinding bind(@NonNull View root) {
        // The lookup order decides which id is reported. If both the edit text and a button are
        // missing, the edit text's id is named, because checking stops at the first null.
        int viewId = R.id.fcdCheckEditText;
        EditText fcdCheckEditText = ViewBindings.findChildViewById(root, viewId);
        if (fcdCheckEditText != null) {
            viewId = R.id.fcdHintTextView;
            TextView fcdHintTextView = ViewBindings.findChildViewById(root, viewId);
            if (fcdHintTextView != null) {
                viewId = R.id.confirmButton;
                Button confirmButton = ViewBindings.findChildViewById(root, viewId);
                if (confirmButton != null) {
                    viewId = R.id.cancelButton;
                    Button cancelButton = ViewBindings.findChildViewById(root, viewId);
                    if (cancelButton != null) {
                        return new FragmentAlertConfirmDeletionBinding(root, fcdCheckEditText,
                                fcdHintTextView, confirmButton, cancelButton);
                    }
                }
            }
        }
        // A missing view throws NullPointerException with the resource name of viewId, which is
        // the last id assigned before the failed lookup.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentAlertConfirmDeletionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root's layout params are built against it. If attachToParent is
        // true and parent is null, addView fails.
        View root = inflater.inflate(R.layout.fragment_alert_confirm_deletion, parent, false);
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
