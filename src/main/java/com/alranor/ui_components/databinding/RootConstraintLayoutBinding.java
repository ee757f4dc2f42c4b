/*
 * Wraps a layout with no bound children, so bind only checks the root for null and casts it to
 * ConstraintLayout. The one-argument inflate delegates to the three-argument form with no parent
 * and no attachment.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alranor.ui_components.LayoutIds;

public final class RootConstraintLayoutBinding
{
    private final ConstraintLayout rootView;

    private RootConstraintLayoutBinding( ConstraintLayout rootView )
    {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    public static RootConstraintLayoutBinding inflate( LayoutInflater inflate )
    {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
        // the caller must attach the view itself.
        return inflate( inflate, null, false );
    }

    public static RootConstraintLayoutBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        View rootView = inflate.inflate( LayoutIds.rootConstraintLayout, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static RootConstraintLayoutBinding bind( View rootView )
    {
        // Casting null does not throw, so without this check a binding holding a null root would
        // be returned.
        if( rootView == null )
        {
            throw new NullPointerException( "rootView" );
        }

        return new RootConstraintLayoutBinding( (ConstraintLayout)rootView );
    }
}
