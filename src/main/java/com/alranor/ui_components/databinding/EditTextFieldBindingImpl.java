/*
 * Fills EditTextFieldBinding from a layout with no variables. The constructor maps the views into
 * a four-slot array, assigns them and schedules one rebind. executeBindings only clears the dirty
 * flag, since there is nothing to bind. The dirty state is a single long guarded by synchronized
 * on this.
 */
package com.alranor.ui_components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.alranor.ui_components.ViewIds;

public class EditTextFieldBindingImpl
    extends EditTextFieldBinding
{

    // include
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to bindings-array slots 1 to 3; slot 0 holds the frame, which is not in this
     * map.
     */
    private final static SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( ViewIds.inputLayout, 1 );
        sViewsWithIds.put( ViewIds.input, 2 );
        sViewsWithIds.put( ViewIds.icon, 3 );
    }

    // flag
    private long mDirtyFlags = -1;

    // constructor
    public EditTextFieldBindingImpl( DataBindingComponent bindingComponent, View root )
    {
        // Four slots: index 0 for the frame plus the three mapped ids.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 4, sIncludes, sViewsWithIds ) );
    }

    private EditTextFieldBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0
              , (AppCompatEditText) bindings[2]
              , (FrameLayout) bindings[0]
              , (ImageView) bindings[3]
              , (TextInputLayout) bindings[1]
        );
        // The frame's tag is cleared after mapping, and setRootTag then records this binding on
        // the root view.
        this.frame.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized( this )
          {
            // Any nonzero value marks bindings as pending; 1 is the only bit this layout uses.
            mDirtyFlags = 1L;
          }
          requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized( this )
        {
            // There is nothing to apply, so a rebind just marks the binding clean, and
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this )
        {
            // The field starts at -1, so a binding is pending from construction until the first
            // executeBindings.
            if( mDirtyFlags != 0 )
            {
                return true;
            }
        }
        return false;
    }

    // listener
    @Override
    protected boolean onFieldChange( int localFieldId, Object object, int fieldId )
    {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

}
