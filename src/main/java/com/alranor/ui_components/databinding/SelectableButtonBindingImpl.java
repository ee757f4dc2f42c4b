/*
 * Applies a SelectableButtonUIModel to the card, icon, content and label views of the selectable
 * button layout. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads every model property in one pass
 * and pushes the values to the views, partly through BindingAdapters and TextAdapter. Bit 0x1
 * marks a new model and 0x2 a full invalidation. A null model leaves every value at its default
 * before the views are updated.
 */
package com.alranor.ui_components.databinding;

import android.content.res.ColorStateList;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.alranor.ui_components.BR;
import com.alranor.ui_components.data.model.SelectableButtonUIModel;
import com.alranor.ui_components.data.model.TextUIModel;

import bindingadapters.BindingAdapters;
import textadapter.TextAdapter;

public class SelectableButtonBindingImpl
    extends com.alranor.ui_components.databinding.SelectableButtonBinding
{

    // include
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;

    private final static SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = null;
    }

    // flag
    private long mDirtyFlags = -1;

    // constructor
    public SelectableButtonBindingImpl( DataBindingComponent bindingComponent, View root )
    {
        // Four slots, read by the private constructor as 0 card, 1 content, 2 icon, 3 label;
        // sViewsWithIds is null, so no slot comes from an id map.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 4, sIncludes, sViewsWithIds ) );
    }

    private SelectableButtonBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
    {
        super( bindingComponent, root, 0
              , (MaterialCardView) bindings[0]
              , (ImageView) bindings[2]
              , (LinearLayout) bindings[1]
              , (AppCompatTextView) bindings[3]
        );
        // The views' tags are cleared after mapping, and setRootTag then associates this binding
        // with the root view.
        this.cardView.setTag( null );
        this.icon.setTag( null );
        this.content.setTag( null );
        this.label.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public void setModel( @Nullable SelectableButtonUIModel model )
    {
        this.model = model;
          synchronized( this )
          {
            // Bit 0x1 records a new model; it is OR-ed in so that a pending full invalidation
            // (0x2) is kept.
            mDirtyFlags |= (0x1L);
          }
          // notifyPropertyChanged tells listeners on this binding that the model variable changed,
          // and requestRebind schedules executeBindings.
          notifyPropertyChanged( BR.model );
          super.requestRebind();
    }

    @Override
    public boolean setVariable( int variableId, @Nullable Object variable )
    {
        // Lets generic callers set the model by its BR id; any other id returns false, telling the
        // caller this layout has no such variable.
        if( BR.model == variableId ) {
            setModel( (SelectableButtonUIModel) variable );
            return true;
        }
        return false;
    }

    public void invalidateAll()
    {
        synchronized( this )
          {
            // Assigning 2 replaces any pending 0x1 bit, which loses nothing because
            // executeBindings tests both bits together with the 0x3 mask.
            mDirtyFlags = 2L;
          }
          requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized( this )
        {
            // The bits are copied and cleared under the lock, so a setModel arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        SelectableButtonUIModel model = this.model;
        Spanned labelRichText = null;
        int labelTextAlignment = 0;
        float modelElevation = 0.0f;
        float modelCornerRadius = 0.0f;
        float modelIconSize = 0.0f;
        Float modelCustomWidth = null;
        boolean modelSelected = false;
        boolean modelMatchParent = false;
        ColorStateList modelTextColorTextColor = null;
        TextUIModel modelText = null;
        int modelTextStyle = 0;
        float modelTextSize = 0.0f;
        float modelVerticalPadding = 0.0f;
        int modelTextColor = 0;
        float modelHorizontalPadding = 0.0f;
        int modelIcon = 0;
        String modelTextFontFamily = null;
        float modelStrokeWidth = 0.0f;
        boolean modelEnabled = false;
        float modelCardElevationModelElevation = 0.0f;
        ColorStateList modelStrokeColorTextColor = null;
        int modelHasIconViewVISIBLEViewGONE = 0;
        int modelContentGravity = 0;
        Float modelCustomHeight = null;
        boolean modelHasIcon = false;
        int modelStrokeColor = 0;

        // Either bit, 0x1 or 0x2, recomputes every value; there are no per-property bits, so any
        // change rebinds all views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, such as enabled false, hasIcon
                // false and icon 0, and the view updates below apply those defaults.
                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                    // read model.hasIcon
                    modelHasIcon = model.getHasIcon();
                    // read model.text
                    modelText = model.getText();
                    // read model.cornerRadius
                    modelCornerRadius = model.getCornerRadius();
                    // read model.customWidth
                    modelCustomWidth = model.getCustomWidth();
                    // read model.textStyle
                    modelTextStyle = model.getTextStyle();
                    // read model.verticalPadding
                    modelVerticalPadding = model.getVerticalPadding();
                    // read model.contentGravity
                    modelContentGravity = model.getContentGravity();
                    // read model.customHeight
                    modelCustomHeight = model.getCustomHeight();
                    // read model.horizontalPadding
                    modelHorizontalPadding = model.getHorizontalPadding();
                    // read model.matchParent
                    modelMatchParent = model.isMatchParent();
                    // read model.selected
                    modelSelected = model.getSelected();
                    // read model.iconSize
                    modelIconSize = model.getIconSize();
                    // read model.strokeColor
                    modelStrokeColor = model.getStrokeColor();
                    // read model.textFontFamily
                    modelTextFontFamily = model.getTextFontFamily();
                    // read model.textSize
                    modelTextSize = model.getTextSize();
                    // read model.strokeWidth
                    modelStrokeWidth = model.getStrokeWidth();
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                }
            // These bits are added only to the local copy. The one read later is 0x20, which
            // restricts the elevation read to enabled models.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.hasIcon ? View.VISIBLE : View.GONE
                modelHasIconViewVISIBLEViewGONE = modelHasIcon ? View.VISIBLE : View.GONE;
                // read model.strokeColor
                modelStrokeColorTextColor = modelStrokeColor != 0 ? ContextCompat.getColorStateList(getRoot().getContext(), modelStrokeColor) : null;
                // read model.textColor
                modelTextColorTextColor = modelTextColor != 0 ? ContextCompat.getColorStateList(getRoot().getContext(), modelTextColor) : null;
                // Alignment and rich text come from the text model; with no text, labelRichText
                // stays null and an alignment of 0 is passed to the label.
                if (modelText != null) {
                    // read model.text.textAlignment
                    labelTextAlignment = modelText.getAlignment();
                    // read model.text.richText
                    labelRichText = modelText.toRichText();
                }
        }
        // Set only when the model is enabled, so a disabled model's elevation is never read.
        if((dirtyFlags & 0x20L) != 0) {

                // read model != null ? model.elevation : 0f
                modelElevation = model != null ? model.getElevation() : 0f;
        }
        // A disabled button gets elevation 0. For example, elevation 4f with enabled false leaves
        // modelCardElevationModelElevation at 0f; with enabled true it becomes 4f.
        if ((dirtyFlags & 0x3L) != 0 && modelEnabled) {

                // read model.enabled ? model.elevation : 0f
                modelCardElevationModelElevation = modelElevation;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Views are updated only inside this block, so an executeBindings call with no
                // dirty bits changes nothing.
                BindingAdapters.setMatchParent(this.cardView, modelMatchParent);
                this.cardView.setEnabled(modelEnabled);
                this.cardView.setSelected(modelSelected);
                this.cardView.setRadius(modelCornerRadius);
                this.cardView.setCardElevation(modelCardElevationModelElevation);
                BindingAdapters.setStrokeWidth(this.cardView, modelStrokeWidth);
                // A stroke colour of 0 becomes a null ColorStateList above; how a null is handled
                // is up to BindingAdapters.setStrokeColor.
                BindingAdapters.setStrokeColor(this.cardView, modelStrokeColorTextColor);
                BindingAdapters.setTextSizes(this.cardView, modelTextSize, modelIconSize);
                BindingAdapters.setTextFontFamily(this.cardView, modelTextFontFamily, modelTextStyle);
                BindingAdapters.setPadding(this.cardView, modelVerticalPadding, modelHorizontalPadding);
                BindingAdapters.setCustomSize(this.cardView, modelCustomWidth, modelCustomHeight);
                this.icon.setVisibility(modelHasIconViewVISIBLEViewGONE);
                this.icon.setImageResource(modelIcon);
                BindingAdapters.setContentGravity(this.content, modelContentGravity);
                TextAdapter.setRichText(this.label, labelRichText);
                // With a text colour of 0 the list is null and the label keeps its current colour.
                if (modelTextColorTextColor != null) {
                    this.label.setTextColor(modelTextColorTextColor);
                }
          // setTextAlignment exists only from API 17, so older builds skip the alignment step.
          if (ViewDataBinding.getBuildSdkInt() >= 17) {
                    // api target 17

                        this.label.setTextAlignment(labelTextAlignment);
                }
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized( this )
        {
            // mDirtyFlags starts at -1, so the binding reports pending work from construction
            // until the first executeBindings.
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
        // No observable fields are tracked, so a field change never causes a rebind; only setModel
        // and invalidateAll do.
        return false;
    }

}
