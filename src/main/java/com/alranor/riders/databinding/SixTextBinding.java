/*
 * Binds a ConstraintLayout root holding six required TextViews. inflate builds the tree
 * unattached, optionally adds it to the parent, and hands the root to bind. bind looks up the six
 * texts from first to sixth. The first null result ends the search with a NullPointerException
 * naming that view's resource. When all six are found, the constructor stores them in final
 * fields.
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

public final class SixTextBinding {

    private final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    private SixTextBinding(ConstraintLayout rootView, TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            TextView fifthText,
            TextView sixthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SixTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; attaching, if requested,
        // happens on the next line.
        View root = inflater.inflate(LayoutIds.sixText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SixTextBinding bind(View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Each failed check sets id before breaking, so the error path below always has an id to
        // report; success returns from inside this block.
        missingId: {
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixFirstText);
            if (firstText == null) {
                id = ViewIds.sixFirstText;
                break missingId;
            }
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixSecondText);
            if (secondText == null) {
                id = ViewIds.sixSecondText;
                break missingId;
            }
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixThirdText);
            if (thirdText == null) {
                id = ViewIds.sixThirdText;
                break missingId;
            }
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixFourthText);
            if (fourthText == null) {
                id = ViewIds.sixFourthText;
                break missingId;
            }
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixFifthText);
            if (fifthText == null) {
                id = ViewIds.sixFifthText;
                break missingId;
            }
            TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.sixSixthText);
            if (sixthText == null) {
                id = ViewIds.sixSixthText;
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new SixTextBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText);
        }
        // The message uses the resource name of the first missing id in lookup order; for example,
        // if the second and fifth are absent, only the second is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
