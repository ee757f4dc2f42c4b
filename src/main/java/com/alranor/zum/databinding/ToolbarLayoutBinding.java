/*
 * View binding for a LinearLayout root holding fourteen required children: header and footer rows,
 * each with an icon and a title, a Toolbar, and several ZumTextView texts. bind looks up each
 * child by resource id in a fixed order, with one nested check per child, and builds the binding
 * only when all fourteen are present. Any absent child ends in a NullPointerException naming that
 * child's resource. inflate inflates the layout, optionally adds it to parent, and binds it.
 */
package com.alranor.zum.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.alranor.ui_components.ZumTextView;

public final class ToolbarLayoutBinding {
    public final ZumTextView actionText;

    public final ZumTextView amountText;

    public final ZumTextView dateText;

    public final LinearLayout footerLayout;

    public final ImageView footerIcon;

    public final ZumTextView footerTitle;

    public final LinearLayout headerLayout;

    public final ImageView headerIcon;

    public final ZumTextView headerTitle;

    public final ZumTextView labelText;

    public final ZumTextView noteText;

    public final ZumTextView statusText;

    public final Toolbar toolbar;

    public final ZumTextView timeText;

    /**
     * The root passed to bind and returned by getRoot; the children above are found beneath it.
     */
    private final LinearLayout rootView;

    /**
     * The parameter order differs from the field order, but each argument is assigned to the field
     * of the same name.
     */
    private ToolbarLayoutBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView headerIcon, ZumTextView headerTitle, LinearLayout footerLayout, ImageView footerIcon, ZumTextView footerTitle, ZumTextView amountText, ZumTextView dateText, ZumTextView timeText, ZumTextView statusText, ZumTextView labelText, Toolbar toolbar, ZumTextView noteText, ZumTextView actionText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.amountText = amountText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.toolbar = toolbar;
        this.noteText = noteText;
        this.actionText = actionText;
    }

    public static ToolbarLayoutBinding bind(View view) {

        // missingId is set to each id just before its lookup. When a lookup returns null, the
        // nested checks fall through to the throw with that id still held.
        int missingId = 2131362049;

        // Each null check guards all later lookups, so no later child is searched once one is
        // missing.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362049);
        if (headerLayout != null) {

            missingId = 2131362050;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362050);
            if (headerIcon != null) {

                missingId = 2131362051;
                // If both header views are found but this title is not, missingId already holds
                // this title's id and the exception names it; the later lookups never run.
                ZumTextView headerTitle = (ZumTextView) ViewBindings.findChildViewById(view, 2131362051);
                if (headerTitle != null) {

                    missingId = 2131362052;
                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362052);
                    if (footerLayout != null) {

                        missingId = 2131362053;
                        ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362053);
                        if (footerIcon != null) {

                            missingId = 2131362054;
                            ZumTextView footerTitle = (ZumTextView) ViewBindings.findChildViewById(view, 2131362054);
                            if (footerTitle != null) {

                                // The footer row is complete at this point; the text children
                                // follow, each checked the same way.
                                missingId = 2131362158;
                                ZumTextView amountText = (ZumTextView) ViewBindings.findChildViewById(view, 2131362158);
                                if (amountText != null) {

                                    missingId = 2131362227;
                                    ZumTextView dateText = (ZumTextView) ViewBindings.findChildViewById(view, 2131362227);
                                    if (dateText != null) {

                                        missingId = 2131362228;
                                        ZumTextView timeText = (ZumTextView) ViewBindings.findChildViewById(view, 2131362228);
                                        if (timeText != null) {

                                            missingId = 2131363086;
                                            ZumTextView statusText = (ZumTextView) ViewBindings.findChildViewById(view, 2131363086);
                                            if (statusText != null) {

                                                missingId = 2131363087;
                                                ZumTextView labelText = (ZumTextView) ViewBindings.findChildViewById(view, 2131363087);
                                                if (labelText != null) {

                                                    missingId = 2131363140;
                                                    // Cast to the appcompat Toolbar, so a child of
                                                    // another type here throws ClassCastException rather
                                                    // than the missing-view exception.
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363140);
                                                    if (toolbar != null) {

                                                        missingId = 2131363220;
                                                        ZumTextView noteText = (ZumTextView) ViewBindings.findChildViewById(view, 2131363220);
                                                        if (noteText != null) {

                                                            missingId = 2131363221;
                                                            ZumTextView actionText = (ZumTextView) ViewBindings.findChildViewById(view, 2131363221);
                                                            if (actionText != null) {

                                                                // Reached only when every lookup above returned a
                                                                // view; the root itself is cast to LinearLayout
                                                                // here.
                                                                return new ToolbarLayoutBinding((LinearLayout) view, headerLayout, headerIcon, headerTitle, footerLayout, footerIcon, footerTitle, amountText, dateText, timeText, statusText, labelText, toolbar, noteText, actionText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the held id into its package:type/name form, which the message
        // appends.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The only inflate form here. The layout is inflated with attachToParent false so parent only
     * supplies layout parameters, then added by hand when attachToParent is true. A null parent
     * with true throws NullPointerException.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558519, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
