/*
 * Binds a LinearLayout root with a nested container LinearLayout and three TextViews. inflate
 * builds the tree unattached, adds it to the parent only when attachToParent is true, and then
 * calls bind. bind checks the container first, then the three texts in order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise returns an instance whose
 * fields are fixed.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class NestedLinearBinding {

    private final LinearLayout rootView;

    public final LinearLayout listContainer;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private NestedLinearBinding(LinearLayout rootView, LinearLayout listContainer,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NestedLinearBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, which is what bind
        // casts.
        View root = inflater.inflate(LayoutIds.nestedLinear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NestedLinearBinding bind(View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // The container is checked first, so it is reported even when the text views are also
            // absent.
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.listContainer);
            if (listContainer == null) {
                id = ViewIds.listContainer;
                break missingId;
            }
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.nestedFirstText);
            if (firstText == null) {
                id = ViewIds.nestedFirstText;
                break missingId;
            }
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.nestedSecondText);
            if (secondText == null) {
                id = ViewIds.nestedSecondText;
                break missingId;
            }
            // The third text view is found under the titleText id, and a miss reports that id.
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
            if (thirdText == null) {
                id = ViewIds.titleText;
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new NestedLinearBinding((LinearLayout) rootView, listContainer, firstText,
                    secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
