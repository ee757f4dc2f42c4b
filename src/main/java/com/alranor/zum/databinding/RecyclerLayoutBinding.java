/*
 * View binding for a ConstraintLayout root with a RecyclerView and an included toolbar. bind looks
 * up each child by resource id and wraps the toolbar include in a ToolbarBinding. A missing child
 * throws NullPointerException naming its resource. inflate adds the view to parent only when
 * asked, then binds it.
 */
package com.alranor.zum.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.databinding.ToolbarBinding;

public final class RecyclerLayoutBinding {
    public final RecyclerView recyclerView;

    public final ToolbarBinding toolbarInclude;

    private final ConstraintLayout rootView;

    private RecyclerLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerView, ToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
    }

    public static RecyclerLayoutBinding bind(View view) {
        // missingId always holds the id of the lookup about to run, so the exception names the
        // first child not found. If the RecyclerView is present but the toolbar is not, it names
        // the toolbar's id.
        int missingId = 2131362215;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362215);
        if (recyclerView != null) {
            missingId = 2131363143;
            View toolbarInclude = ViewBindings.findChildViewById(view, 2131363143);
            if (toolbarInclude != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarInclude);

                // The root is cast only after both children are found.
                return new RecyclerLayoutBinding((ConstraintLayout) view, recyclerView, toolbarBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558432, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
