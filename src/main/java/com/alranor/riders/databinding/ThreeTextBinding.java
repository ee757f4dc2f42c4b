/*
 * Binds a ConstraintLayout root with three required TextViews. inflate builds the tree unattached,
 * optionally adds it to the parent, and passes it to bind. bind looks up the texts first to third
 * and fails fast with a NullPointerException naming the first one absent.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ThreeTextBinding {

    private final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private ThreeTextBinding(ConstraintLayout rootView,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root rather than the parent.
        View root = inflater.inflate(LayoutIds.threeText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeTextBinding bind(View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Every break sets id, so id is always assigned when the error path is reached; the found
        // case returns from inside.
        missingId: {
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.threeFirstText);
            if (firstText == null) {
                id = ViewIds.threeFirstText;
                break missingId;
            }
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.threeSecondText);
            if (secondText == null) {
                id = ViewIds.threeSecondText;
                break missingId;
            }
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.threeThirdText);
            if (thirdText == null) {
                id = ViewIds.threeThirdText;
                break missingId;
            }
            // A root of another type than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new ThreeTextBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
