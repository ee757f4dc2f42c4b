/*
 * Binds the search panel layout. inflate creates it from LayoutIds.searchPanel and optionally
 * attaches it. bind then looks up seven children in turn and builds the binding only when every
 * lookup succeeds. The root has two roles: getRoot and the public container field both hold the
 * same ConstraintLayout. The first null lookup ends the chain, and its id's resource name goes
 * into a NullPointerException.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;
import com.alranor.ui_components.ZumTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding
{
    private final ConstraintLayout rootView;

    /**
     * Found under ViewIds.list.
     */
    public final RecyclerView recyclerView;

    /**
     * Not looked up; bind fills it from the root view.
     */
    public final ConstraintLayout container;

    public final ShapeableImageView image;

    /**
     * Looked up under ViewIds.searchInputLayout.
     */
    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final ProgressBar progressBar;

    public final ZumTextView titleText;

    /**
     * Looked up under ViewIds.subtitle.
     */
    public final ZumTextView subtitleText;

    public final View divider;

    private SearchPanelBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            ConstraintLayout container,
            ShapeableImageView image,
            TextInputLayout inputLayout,
            TextInputEditText inputField,
            ProgressBar progressBar,
            ZumTextView titleText,
            ZumTextView subtitleText,
            View divider )
    {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.image = image;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    public static SearchPanelBinding inflate( LayoutInflater inflate )
    {
        // Convenience overload with no parent and no attachment, so the caller adds getRoot to a
        // hierarchy itself.
        return inflate( inflate, null, false );
    }

    public static SearchPanelBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        View rootView = inflate.inflate( LayoutIds.searchPanel, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static SearchPanelBinding bind( View rootView )
    {
        int id;
        missingId:
        {
            // id is set before each lookup so that, if the chain stops, the error names the
            // failing view. For example, with list, image and searchInputLayout found but
            // inputField missing, the message names ViewIds.inputField.
            id = ViewIds.list;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById( rootView, id );
            if( recyclerView != null )
            {
                // the container is the root layout itself
                ConstraintLayout container = (ConstraintLayout)rootView;
                id = ViewIds.image;
                ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById( rootView, id );
                if( image != null )
                {
                    id = ViewIds.searchInputLayout;
                    TextInputLayout inputLayout = (TextInputLayout)ViewBindings.findChildViewById( rootView, id );
                    if( inputLayout != null )
                    {
                        id = ViewIds.inputField;
                        TextInputEditText inputField = (TextInputEditText)ViewBindings.findChildViewById( rootView, id );
                        if( inputField != null )
                        {
                            id = ViewIds.progressBar;
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById( rootView, id );
                            if( progressBar != null )
                            {
                                id = ViewIds.titleText;
                                ZumTextView titleText = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                                if( titleText != null )
                                {
                                    id = ViewIds.subtitle;
                                    ZumTextView subtitleText = (ZumTextView)ViewBindings.findChildViewById( rootView, id );
                                    if( subtitleText != null )
                                    {
                                        // The divider is kept as a plain View, so only its
                                        // presence is checked, not its type.
                                        id = ViewIds.divider;
                                        View divider = ViewBindings.findChildViewById( rootView, id );
                                        if( divider != null )
                                        {
                                            // container is passed both as the root and as the
                                            // container argument, so the two fields share one
                                            // instance.
                                            return new SearchPanelBinding(
                                                    container,
                                                    recyclerView,
                                                    container,
                                                    image,
                                                    inputLayout,
                                                    inputField,
                                                    progressBar,
                                                    titleText,
                                                    subtitleText,
                                                    divider );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
