/*
 * Binds a LinearLayout root holding one TextView found by ViewIds.label. inflate creates the
 * layout from LayoutIds.linearText, optionally adds it to the parent and passes it to bind, which
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding
{
    private final LinearLayout rootView;

    public final TextView label;

    private LinearTextBinding(
            LinearLayout rootView,
            TextView label )
    {
        this.rootView = rootView;
        this.label = label;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    public static LinearTextBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        // The inflater never attaches, so the returned view is the layout root that bind casts to
        // LinearLayout; the parent is only consulted for layout params and, when attachToParent is
        // true, must be non-null.
        View rootView = inflate.inflate( LayoutIds.linearText, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static LinearTextBinding bind( View rootView )
    {
        int id;
        missingId:
        {
            id = ViewIds.label;
            TextView label = (TextView)ViewBindings.findChildViewById( rootView, id );
            if( label != null )
            {
                return new LinearTextBinding(
                        (LinearLayout)rootView,
                        label );
            }
            // Reached only when label is null; id still holds ViewIds.label, so the message names
            // that resource.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
