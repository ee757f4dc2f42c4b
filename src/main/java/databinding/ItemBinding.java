/*
 * Binds the rider row layout, whose root is a LinearLayout, to typed fields for its image
 * container, avatar, three text views, tags container, designations block and click indicator.
 * bind() finds each child by id in a fixed nested order. The designations child is found as a
 * plain View and handed to LinearRootBinding.bind, so that included layout gets a binding of its
 * own. If any lookup returns null, bind() throws, naming the missing id. inflate() inflates
 * detached, optionally attaches to the parent, then binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.alranor.riders.databinding.LinearRootBinding;
import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

/**
 * View binding for the rider row layout "item".
 */
public final class ItemBinding {
    private final LinearLayout rootView;
    public final FrameLayout imageContainer;
    public final ImageView avatarImage;
    public final ZumTextView nameText;
    public final ZumTextView detailText;
    public final ZumTextView statusText;
    public final LinearLayout tagsLayout;
    /**
     * Holds a nested binding rather than a view; its fields come from LinearRootBinding.bind on
     * the included designations view.
     */
    public final LinearRootBinding designations;
    public final ImageView clickIndicator;

    private ItemBinding(LinearLayout rootView, FrameLayout imageContainer, ImageView avatarImage, ZumTextView nameText,
                        ZumTextView detailText, ZumTextView statusText, LinearLayout tagsLayout,
                        LinearRootBinding designations, ImageView clickIndicator) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.tagsLayout = tagsLayout;
        this.designations = designations;
        this.clickIndicator = clickIndicator;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout only at construction, after every child is found. A root of
     * another type therefore fails with ClassCastException rather than the missing-view error.
     */
    public static ItemBinding bind(View rootView) {
        int id = R.id.item_image_container;
        FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
        if (imageContainer != null) {
            id = R.id.item_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.item_name_text;
                ZumTextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = R.id.item_detail_text;
                    ZumTextView detailText = ViewBindings.findChildViewById(rootView, id);
                    if (detailText != null) {
                        id = R.id.item_status_text;
                        ZumTextView statusText = ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = R.id.item_tags_layout;
                            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tagsLayout != null) {
                                id = R.id.item_designations;
                                // Looked up as a plain View because it is only a container handed
                                // on to LinearRootBinding.bind for its own lookups.
                                View designations = ViewBindings.findChildViewById(rootView, id);
                                if (designations != null) {
                                    id = R.id.item_click_indicator;
                                    ImageView clickIndicator = ViewBindings.findChildViewById(rootView, id);
                                    if (clickIndicator != null) {
                                        return new ItemBinding((LinearLayout) rootView, imageContainer, avatarImage, nameText,
                                                detailText, statusText, tagsLayout, LinearRootBinding.bind(designations), clickIndicator);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id assigned, which is the one whose lookup failed; for example,
        // item_status_text when only the status view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
