/*
 * Declares the data-binding base for the selectable button layout: four view fields plus one model
 * variable that subclasses store and bind through setModel. Both static inflate methods go through
 * ViewDataBinding.inflateInternal. inflateInternal creates the layout from
 * LayoutIds.selectableButton and returns its generated binding, which is cast to this type.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.data.model.SelectableButtonUIModel;

public abstract class SelectableButtonBinding extends ViewDataBinding
{

    // views
    public final MaterialCardView cardView;

    public final ImageView icon;

    public final LinearLayout content;

    public final AppCompatTextView label;

    // variables
    protected SelectableButtonUIModel model;

    // setters
    public abstract void setModel(@Nullable SelectableButtonUIModel model);

    // getters
    public SelectableButtonUIModel getModel() {
        return model;
    }

    // constructor
    protected SelectableButtonBinding( Object bindingComponent, View root, int localFieldCount
            , MaterialCardView cardView
            , ImageView icon
            , LinearLayout content
            , AppCompatTextView label
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.content = content;
        this.label = label;
    }

    @NonNull
    public static SelectableButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SelectableButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent)
    {
        // inflateInternal returns the general ViewDataBinding type, so the cast relies on the
        // layout's generated binding being a subclass of this one.
        return (SelectableButtonBinding) inflateInternal( inflater, LayoutIds.selectableButton, root, attachToRoot, bindingComponent);
    }

}
