/*
 * Holds typed references to a card layout whose root is a MaterialCardView containing a
 * RecyclerView, a ShapeableImageView and two ZumTextView children. inflate creates the layout from
 * LayoutIds.cardWithList without attaching it, adds it to the parent on request, then hands the
 * root to bind. bind looks up each child by id and builds the binding only when all four are
 * found. The first missing child stops the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;
import com.alranor.ui_components.ZumTextView;

import androidx.viewbinding.ViewBindings;

public final class CardWithListBinding
{
    /**
     * Kept private and reached through getRoot, which returns it typed as the card so callers need
     * no cast.
     */
    private final MaterialCardView rootView;

    public final RecyclerView list;

    public final ShapeableImageView image;

    public final ZumTextView title;

    public final ZumTextView subtitle;

    private CardWithListBinding(
            MaterialCardView rootView,
            RecyclerView list,
            ShapeableImageView image,
            ZumTextView title,
            ZumTextView subtitle )
    {
        this.rootView = rootView;
        this.list = list;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public MaterialCardView getRoot()
    {
        return this.rootView;
    }

    public static CardWithListBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        // Inflating with attachToRoot false returns the inflated card itself rather than the
        // parent, which bind needs for its cast; adding it by hand afterwards gives the same tree.
        // With attachToParent true and a null parent, addView throws.
        View rootView = inflate.inflate( LayoutIds.cardWithList, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static CardWithListBinding bind( View rootView )
    {
        int id;
        // The labeled block sends every failed lookup to one shared error path. id always holds
        // the id of the lookup in progress: if list and image are found but title is null, id
        // equals ViewIds.title when control leaves the block.
        missingId:
        {
            id = ViewIds.list;
            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById( rootView, id );
            if( list != null )
            {
                id = ViewIds.image;
                ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById( rootView, id );
                if( image != null )
                {
                    id = ViewIds.title;
                    ZumTextView title = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                    if( title != null )
                    {
                        id = ViewIds.subtitle;
                        ZumTextView subtitle = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                        if( subtitle != null )
                        {
                            // The root is cast to MaterialCardView without a check, so a layout
                            // with any other root type throws ClassCastException here.
                            return new CardWithListBinding(
                                    (MaterialCardView)rootView,
                                    list,
                                    image,
                                    title,
                                    subtitle );
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
