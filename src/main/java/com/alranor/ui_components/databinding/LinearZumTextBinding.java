/*
 * Binds a LinearLayout root holding one ZumTextView found by ViewIds.text. inflate creates the
 * layout from LayoutIds.linearZumText, optionally adds it to the parent and passes it to bind,
 * which returns the binding or throws a NullPointerException naming the missing id.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;
import com.alranor.ui_components.ZumTextView;

import androidx.viewbinding.ViewBindings;

public final class LinearZumTextBinding
{
    private final LinearLayout rootView;

    public final ZumTextView text;

    private LinearZumTextBinding(
            LinearLayout rootView,
            ZumTextView text )
    {
        this.rootView = rootView;
        this.text = text;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    public static LinearZumTextBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        // Inflated without attaching so the result is the layout root rather than the parent; bind
        // casts that root to LinearLayout unchecked.
        View rootView = inflate.inflate( LayoutIds.linearZumText, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static LinearZumTextBinding bind( View rootView )
    {
        int id;
        missingId:
        {
            id = ViewIds.text;
            ZumTextView text = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
            if( text != null )
            {
                return new LinearZumTextBinding(
                        (LinearLayout)rootView,
                        text );
            }
            // Reached only when the text view is absent; id still equals ViewIds.text for the
            // error message.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
