/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root, six
 * TextViews and a Barrier. inflate builds the view tree without attaching it, adds it to the
 * parent only when asked, then hands the root to bind. bind looks up each required child by id in
 * a fixed order. The first lookup that returns null stops the search and raises a
 * NullPointerException naming that view's resource. Otherwise the private constructor stores every
 * reference, and the final fields never change afterwards.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class BarrierTextBinding {

    /**
     * Kept private; callers reach the root through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    public final TextView firstText;

    public final TextView fifthText;

    public final TextView fourthText;

    public final TextView secondText;

    public final TextView sixthText;

    public final TextView thirdText;

    private BarrierTextBinding(ConstraintLayout rootView, TextView firstText,
            TextView secondText,
            Barrier barrier,
            TextView thirdText,
            TextView fourthText,
            TextView fifthText,
            TextView sixthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.barrier = barrier;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BarrierTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, so bind always receives
        // it rather than the parent; a non-null parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(LayoutIds.barrierText, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; with attachToParent true and a null
            // parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarrierTextBinding bind(View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Every break out of this block sets id first, so id is assigned when the error path runs;
        // the successful path returns from inside the block and never reaches it.
        missingId: {
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierFirstText);
            if (firstText == null) {
                id = ViewIds.barrierFirstText;
                break missingId;
            }
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierSecondText);
            if (secondText == null) {
                id = ViewIds.barrierSecondText;
                break missingId;
            }
            // The Barrier is checked between the second and third text views, so when several
            // views are missing, the first one absent in this order is the one reported.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, ViewIds.textBarrier);
            if (barrier == null) {
                id = ViewIds.textBarrier;
                break missingId;
            }
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierThirdText);
            if (thirdText == null) {
                id = ViewIds.barrierThirdText;
                break missingId;
            }
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierFourthText);
            if (fourthText == null) {
                id = ViewIds.barrierFourthText;
                break missingId;
            }
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierFifthText);
            if (fifthText == null) {
                id = ViewIds.barrierFifthText;
                break missingId;
            }
            TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.barrierSixthText);
            if (sixthText == null) {
                id = ViewIds.barrierSixthText;
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new BarrierTextBinding((ConstraintLayout) rootView, firstText, secondText,
                    barrier, thirdText, fourthText, fifthText, sixthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
