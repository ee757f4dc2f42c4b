/*
 * Gives typed access to the delete_account layout's toolbar, confirmation checkbox, hint text,
 * delete button and confirm section. inflate() creates the view tree and hands it to bind().
 * bind() resolves each child by id in a fixed order and either returns a fully populated binding
 * or throws, naming the first id it could not find. Only the private constructor sets the final
 * fields, and bind() calls it only after every lookup succeeds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.alranor.zum.R;

/**
 * Binding for the delete_account layout.
 */
public final class DeleteAccountBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CheckBox confirmCheckBox;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final ViewGroup confirmSection;

    private DeleteAccountBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull CheckBox confirmCheckBox, @NonNull TextView hintView,
            @NonNull Button deleteButton, @NonNull ViewGroup confirmSection) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.confirmCheckBox = confirmCheckBox;
        this.hintView = hintView;
        this.deleteButton = deleteButton;
        this.confirmSection = confirmSection;
    }

    @NonNull
    public static DeleteAccountBinding bind(@NonNull View root) {
        // viewId is set before each lookup. If a lookup fails, it still holds the id of the
        // missing view for the error message below.
        int viewId = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, viewId);
        if (toolbar != null) {
            viewId = R.id.confirmCheckBox;
            CheckBox confirmCheckBox = ViewBindings.findChildViewById(root, viewId);
            if (confirmCheckBox != null) {
                viewId = R.id.hintView;
                TextView hintView = ViewBindings.findChildViewById(root, viewId);
                if (hintView != null) {
                    viewId = R.id.deleteButton;
                    Button deleteButton = ViewBindings.findChildViewById(root, viewId);
                    if (deleteButton != null) {
                        viewId = R.id.confirmSection;
                        ViewGroup confirmSection = ViewBindings.findChildViewById(root, viewId);
                        if (confirmSection != null) {
                            return new DeleteAccountBinding(root, toolbar, confirmCheckBox, hintView,
                                    deleteButton, confirmSection);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. getResourceName turns the
        // numeric id into its readable resource name, so a layout without the hint view produces a
        // message ending in that view's resource name.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the inflater returns the layout's own root rather
        // than the parent. Attaching is then done by hand, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.delete_account, parent, false);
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
