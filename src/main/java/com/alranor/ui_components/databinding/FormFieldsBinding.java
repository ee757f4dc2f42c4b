/*
 * Binds the form-fields layout. inflate creates it from LayoutIds.formFields, attaches it on
 * request and passes the root to bind. bind looks up the six inputs and the divider in a fixed
 * order and builds the binding only when all seven are present. The first lookup that returns null
 * ends the chain, and its id becomes a resource name in the NullPointerException message. The root
 * must be a ConstraintLayout, since bind casts it without a check.
 */
package com.alranor.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the formFields layout: six EditText fields and a divider, all required. The root is
 * kept private and is exposed through getRoot.
 */
public final class FormFieldsBinding
{
    private final ConstraintLayout rootView;

    public final EditText firstInput;

    public final EditText secondInput;

    public final EditText thirdInput;

    public final EditText fourthInput;

    public final EditText fifthInput;

    public final EditText sixthInput;

    public final View divider;

    private FormFieldsBinding(
            ConstraintLayout rootView,
            EditText firstInput,
            EditText secondInput,
            EditText thirdInput,
            EditText fourthInput,
            EditText fifthInput,
            EditText sixthInput,
            View divider )
    {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.divider = divider;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static FormFieldsBinding inflate(
            LayoutInflater inflate,
            ViewGroup parent,
            boolean attachToParent )
    {
        // attachToRoot is false so the inflater returns the inflated root rather than the parent;
        // adding it by hand keeps that root for bind. A null parent with attachToParent true makes
        // addView throw.
        View rootView = inflate.inflate( LayoutIds.formFields, parent, false );
        if( attachToParent )
        {
            parent.addView( rootView );
        }
        return bind( rootView );
    }

    public static FormFieldsBinding bind( View rootView )
    {
        int id;
        // id is updated before each lookup, so on leaving this block it names the missing view.
        // For example, if the first three inputs are found and fourthInput is null, id equals
        // ViewIds.fourthInput.
        missingId:
        {
            id = ViewIds.firstInput;
            EditText firstInput = (EditText)ViewBindings.findChildViewById( rootView, id );
            if( firstInput != null )
            {
                id = ViewIds.secondInput;
                EditText secondInput = (EditText)ViewBindings.findChildViewById( rootView, id );
                if( secondInput != null )
                {
                    id = ViewIds.thirdInput;
                    EditText thirdInput = (EditText)ViewBindings.findChildViewById( rootView, id );
                    if( thirdInput != null )
                    {
                        id = ViewIds.fourthInput;
                        EditText fourthInput = (EditText)ViewBindings.findChildViewById( rootView, id );
                        if( fourthInput != null )
                        {
                            id = ViewIds.fifthInput;
                            EditText fifthInput = (EditText)ViewBindings.findChildViewById( rootView, id );
                            if( fifthInput != null )
                            {
                                id = ViewIds.sixthInput;
                                EditText sixthInput = (EditText)ViewBindings.findChildViewById( rootView, id );
                                if( sixthInput != null )
                                {
                                    // The divider is looked up under ViewIds.formDivider and kept
                                    // as a plain View, so a view of any type with that id
                                    // satisfies it.
                                    id = ViewIds.formDivider;
                                    View divider = ViewBindings.findChildViewById( rootView, id );
                                    if( divider != null )
                                    {
                                        return new FormFieldsBinding(
                                                (ConstraintLayout)rootView,
                                                firstInput,
                                                secondInput,
                                                thirdInput,
                                                fourthInput,
                                                fifthInput,
                                                sixthInput,
                                                divider );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; full success returns from inside the nested
            // checks.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: " + missingId );
    }
}
