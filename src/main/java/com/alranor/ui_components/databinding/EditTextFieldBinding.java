/*
 * Declares the data-binding base for an edit-text field layout, exposing its input, frame, icon
 * and input layout as final fields that a generated subclass fills from its mapped bindings array.
 * The layout declares no variables, so the class holds views only.
 */
package com.alranor.ui_components.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EditTextFieldBinding extends ViewDataBinding
{

    // views
    public final AppCompatEditText input;

    public final FrameLayout frame;

    public final ImageView icon;

    public final TextInputLayout inputLayout;

    // constructor
    protected EditTextFieldBinding( Object bindingComponent, View root, int localFieldCount
            , AppCompatEditText input
            , FrameLayout frame
            , ImageView icon
            , TextInputLayout inputLayout
    )
    {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.frame = frame;
        this.icon = icon;
        this.inputLayout = inputLayout;
    }

}
