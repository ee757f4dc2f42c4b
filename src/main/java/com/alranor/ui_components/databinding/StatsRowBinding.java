/*
 * Binds a LinearLayout row of seven ZumTextView fields and one ShapeableImageView. inflate creates
 * it from LayoutIds.statsRow and optionally attaches it. bind then looks up all eight children in
 * declaration order and builds the binding only when every lookup succeeds. Otherwise the first
 * missing id's resource name is reported in a NullPointerException. Several fields are found under
 * ids with other names, so bind shows which view each field holds.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;
import com.alranor.ui_components.ZumTextView;

import androidx.viewbinding.ViewBindings;

public final class StatsRowBinding
{
    private final LinearLayout rootView;

    /**
     * Looked up under ViewIds.label.
     */
    public final ZumTextView first;

    public final ZumTextView second;

    public final ZumTextView third;

    public final ZumTextView fourth;

    public final ShapeableImageView image;

    public final ZumTextView fifth;

    /**
     * Looked up under ViewIds.titleText.
     */
    public final ZumTextView sixth;

    /**
     * Looked up under ViewIds.subtitle.
     */
    public final ZumTextView seventh;

    private StatsRowBinding(
            LinearLayout rootView,
            ZumTextView first,
            ZumTextView second,
            ZumTextView third,
            ZumTextView fourth,
            ShapeableImageView image,
            ZumTextView fifth,
            ZumTextView sixth,
            ZumTextView seventh )
    {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.image = image;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    public static StatsRowBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        // Inflated without attaching, so the result is the row root that bind casts to
        // LinearLayout; attaching with a null parent would throw in addView.
        View rootView = inflate.inflate( LayoutIds.statsRow, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static StatsRowBinding bind( View rootView )
    {
        int id;
        // id tracks the lookup in progress. If first through fourth are found and image is null,
        // id equals ViewIds.image when control leaves the block, and the message names that
        // resource.
        missingId:
        {
            id = ViewIds.label;
            ZumTextView first = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
            if( first != null )
            {
                id = ViewIds.second;
                ZumTextView second = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                if( second != null )
                {
                    id = ViewIds.third;
                    ZumTextView third = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                    if( third != null )
                    {
                        id = ViewIds.fourth;
                        ZumTextView fourth = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                        if( fourth != null )
                        {
                            id = ViewIds.image;
                            ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById( rootView, id );
                            if( image != null )
                            {
                                id = ViewIds.fifth;
                                ZumTextView fifth = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                                if( fifth != null )
                                {
                                    id = ViewIds.titleText;
                                    ZumTextView sixth = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                                    if( sixth != null )
                                    {
                                        id = ViewIds.subtitle;
                                        ZumTextView seventh = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                                        if( seventh != null )
                                        {
                                            return new StatsRowBinding(
                                                    (LinearLayout)rootView,
                                                    first,
                                                    second,
                                                    third,
                                                    fourth,
                                                    image,
                                                    fifth,
                                                    sixth,
                                                    seventh );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null; success returns from within the nested
            // checks.
            break missingId;
        }
        // The resource name has the form package:type/entry. If the id is unknown to the
        // resources, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
