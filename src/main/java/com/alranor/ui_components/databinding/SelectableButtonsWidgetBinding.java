/*
 * Declares the data-binding base for a widget layout with header, subtitle, action, footer and
 * caption texts, an items RecyclerView and a ConstraintLayout. It also keeps a
 * SelectableButtonsWidgetUIModel variable for subclasses to hold. The constructor passes the
 * binding component, root and observed-field count to ViewDataBinding and stores each view.
 */
package com.alranor.ui_components.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.data.model.SelectableButtonsWidgetUIModel;

public abstract class SelectableButtonsWidgetBinding extends ViewDataBinding
{

    // views
    public final ZumTextView headerText;

    public final ZumTextView subtitleText;

    public final RecyclerView itemsList;

    public final ZumTextView actionText;

    public final ZumTextView footerText;

    public final ZumTextView captionText;

    public final ConstraintLayout rootLayout;

    // variables
    protected SelectableButtonsWidgetUIModel model;

    // constructor
    protected SelectableButtonsWidgetBinding( Object bindingComponent, View root, int localFieldCount
            , ZumTextView headerText
            , ZumTextView subtitleText
            , RecyclerView itemsList
            , ZumTextView actionText
            , ZumTextView footerText
            , ZumTextView captionText
            , ConstraintLayout rootLayout
    )
    {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, so
        // it can size its listener storage.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.itemsList = itemsList;
        this.actionText = actionText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
    }

}
