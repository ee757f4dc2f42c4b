/*
 * Binds a SelectableButtonsWidgetUIModel onto a layout of five text views, a RecyclerView of
 * selectable buttons and a LinearLayout container, through the data binding framework. setVariable
 * and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and pushes the model's values to the views. Bit 1 means
 * the model changed, and bit 2 means a full invalidation, the only case that also attaches the
 * footer click listener. That listener leads to onSecondaryLinkClick, which reads the model
 * current at click time.
 */
package com.alranor.ui_components.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindingadapters.BindingAdapters;
import bindingadapters.VisibilityConverter;

import callback.ClickHandler;

import com.alranor.ui_components.ViewIds;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.data.model.SelectableButtonUIModel;
import com.alranor.ui_components.data.model.SelectableButtonsWidgetUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alranor.ui_components.BR;

import java.util.List;

public class SelectableButtonsWidgetBindingImpl extends SelectableButtonsWidgetBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding expression, so it is mapped to slot 7, the last
        // of the eight slots passed to mapBindings; slots 0 to 6 are the tagged views cast in the
        // constructor.
        sViewsWithIds.put(ViewIds.containerId, 7);
    }

    private final LinearLayout containerLayout;
    private final View.OnClickListener secondaryLinkListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;

    public SelectableButtonsWidgetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectableButtonsWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding tracks; with none, onFieldChange
        // has nothing to react to.
        super(bindingComponent, root, 0,
                (ZumTextView) bindings[2],
                (ZumTextView) bindings[1],
                (RecyclerView) bindings[3],
                (ZumTextView) bindings[5],
                (ZumTextView) bindings[4],
                (ZumTextView) bindings[6],
                (ConstraintLayout) bindings[7]);

        // Clears the tags mapBindings used to locate these views; setRootTag then tags the root
        // with this binding instead.
        headerText.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        subtitleText.setTag(null);
        itemsList.setTag(null);
        actionText.setTag(null);
        footerText.setTag(null);
        captionText.setTag(null);

        setRootTag(root);

        // One listener, created once with id 1 and this binding as its target, is reused for every
        // bind and holds no model of its own.
        secondaryLinkListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, so any pending bits are replaced rather than added to. Because 2 &
            // 3 is non-zero, the next executeBindings pass rebinds every value and also attaches the footer
            // listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is accepted; any other id returns false and leaves the flags
        // alone. Setting the model ORs in bit 1, so a pending bit 2 from invalidateAll is kept.
        if (BR.model == variableId) {
            this.model = (SelectableButtonsWidgetUIModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.model);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onSecondaryLinkClick(int buttonId, View v) {
        // Reads the field at click time, so a click after setVariable acts on the newest model; a
        // null model or a null action makes the click do nothing.
        SelectableButtonsWidgetUIModel uiModelVar = this.model;
        if (uiModelVar != null) {
            Function0<Unit> secondaryLinkActionVar = uiModelVar.getSecondaryLinkAction();
            if (secondaryLinkActionVar != null) {
                Unit _result = secondaryLinkActionVar.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Snapshot and reset under the lock: a setVariable that arrives while the views are being
        // updated sets fresh bits and requests another pass, so it is not lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        // These defaults are what a null model binds: null texts, a null button list, null custom
        // sizes, and zero sizes, paddings, styles and color ids.
        String headingFontFamily = null;
        String headingTextVar = null;
        String secondaryFontFamily = null;
        String prefixTextVar = null;
        List<SelectableButtonUIModel> selectableButtonsVar = null;
        String secondaryTextVar = null;
        int bgColorVar = 0;
        float paddingVerticalVar = 0;
        Float customHeightVar = null;
        String secondaryLinkTextVar = null;
        float paddingHorizontalVar = 0;
        Float customWidthVar = null;
        float headingTextSizeVar = 0;
        int headingStyleVar = 0;
        int secondaryStyleVar = 0;
        int textColorVar = 0;
        float secondaryTextSizeVar = 0;

        boolean subtitleTextViewVisibilityVar;
        ColorStateList textColorValue;
        int bgColorValue;
        boolean showActionTextVar = false;
        boolean footerTextViewVisibilityVar;

        SelectableButtonsWidgetUIModel uiModelVar = model;

        if ((dirtyFlagsLocal & 3) != 0) {
            if (uiModelVar != null) {
                headingFontFamily = uiModelVar.getHeadingTextFontFamily();
                customWidthVar = uiModelVar.getCustomWidth();
                headingStyleVar = uiModelVar.getHeadingTextStyle();
                secondaryFontFamily = uiModelVar.getSecondaryTextFontFamily();
                prefixTextVar = uiModelVar.getPrefixText();
                secondaryTextVar = uiModelVar.getSecondaryText();
                paddingVerticalVar = uiModelVar.getVerticalPadding();
                bgColorVar = uiModelVar.getBackgroundColor();
                selectableButtonsVar = uiModelVar.getSelectableButtons();
                customHeightVar = uiModelVar.getCustomHeight();
                paddingHorizontalVar = uiModelVar.getHorizontalPadding();
                secondaryStyleVar = uiModelVar.getSecondaryTextStyle();
                secondaryLinkTextVar = uiModelVar.getSecondaryLink();
                secondaryTextSizeVar = uiModelVar.getSecondaryTextSize();
                headingTextVar = uiModelVar.getHeadingText();
                headingTextSizeVar = uiModelVar.getHeadingTextSize();
                textColorVar = uiModelVar.getTextColor();
            }

            // Each optional text view is shown only when its text is non-null; for example, prefix
            // text "Pick one" with null secondary text shows subtitleText and hides captionText.
            subtitleTextViewVisibilityVar = (prefixTextVar != null);
            showActionTextVar = (secondaryTextVar != null);
            // A color resource id of 0 means no color: the background becomes color 0, and the
            // text color falls back to headerText's current colors, so all five text views take
            // the header's existing color.
            bgColorValue = bgColorVar != 0 ? ContextCompat.getColor(getRoot().getContext(), bgColorVar) : 0;
            textColorValue = textColorVar != 0
                    ? ContextCompat.getColorStateList(getRoot().getContext(), textColorVar)
                    : headerText.getTextColors();
            footerTextViewVisibilityVar = (secondaryLinkTextVar != null);

            if ((dirtyFlagsLocal & 3) != 0) {
                dirtyFlagsLocal |= footerTextViewVisibilityVar ? 8L : 4L;
            }
        } else {
            // Placeholder values only; with neither bit 1 nor bit 2 set, none of the view updates
            // below run.
            subtitleTextViewVisibilityVar = false;
            textColorValue = null;
            bgColorValue = 0;
            footerTextViewVisibilityVar = false;
        }

        boolean showSecondaryTextVar = false;
        // actionText needs both a secondary link and secondary text: with link "Terms" and null
        // secondary text it stays hidden while footerText still shows.
        if ((dirtyFlagsLocal & 3) != 0) {
            if (footerTextViewVisibilityVar) {
                showSecondaryTextVar = showActionTextVar;
            }
        }

        // Every view property is rebound together whenever bit 1 or 2 is set; there is no
        // per-property tracking, so one model change rewrites all the views.
        if ((dirtyFlagsLocal & 3) != 0) {
            TextViewBindingAdapter.setText(headerText, headingTextVar);
            headerText.setTextColor(textColorValue);
            BindingAdapters.setTextSize(headerText, headingTextSizeVar);
            BindingAdapters.setFont(headerText, headingFontFamily, headingStyleVar);
            ViewBindingAdapter.setBackground(containerLayout, Converters.convertColorToDrawable(bgColorValue));
            BindingAdapters.setCustomSize(containerLayout, customWidthVar, customHeightVar);
            BindingAdapters.setPadding(containerLayout, paddingVerticalVar, paddingHorizontalVar);
            // subtitleText shows the prefix text but takes the heading size and font, matching
            // headerText.
            TextViewBindingAdapter.setText(subtitleText, prefixTextVar);
            subtitleText.setTextColor(textColorValue);
            int subtitleTextViewVisibility = VisibilityConverter.toVisibility(subtitleTextViewVisibilityVar);
            subtitleText.setVisibility(subtitleTextViewVisibility);
            BindingAdapters.setTextSize(subtitleText, headingTextSizeVar);
            BindingAdapters.setFont(subtitleText, headingFontFamily, headingStyleVar);
            BindingAdapters.setSelectableButtons(itemsList, selectableButtonsVar);
            // actionText, footerText and captionText share the secondary text size, font family
            // and style.
            actionText.setTextColor(textColorValue);
            int showSecondaryView = VisibilityConverter.toVisibility(showSecondaryTextVar);
            actionText.setVisibility(showSecondaryView);
            BindingAdapters.setTextSize(actionText, secondaryTextSizeVar);
            BindingAdapters.setFont(actionText, secondaryFontFamily, secondaryStyleVar);
            footerText.setTextColor(textColorValue);
            int showSecondaryLinkView = VisibilityConverter.toVisibility(footerTextViewVisibilityVar);
            footerText.setVisibility(showSecondaryLinkView);
            BindingAdapters.setTextSize(footerText, secondaryTextSizeVar);
            // footerText's text comes from the secondary link through BindingAdapters.setLink
            // rather than setText.
            BindingAdapters.setLink(footerText, secondaryLinkTextVar);
            BindingAdapters.setFont(footerText, secondaryFontFamily, secondaryStyleVar);
            TextViewBindingAdapter.setText(captionText, secondaryTextVar);
            captionText.setTextColor(textColorValue);
            int showCaptionTextView = VisibilityConverter.toVisibility(showActionTextVar);
            captionText.setVisibility(showCaptionTextView);
            BindingAdapters.setTextSize(captionText, secondaryTextSizeVar);
            BindingAdapters.setFont(captionText, secondaryFontFamily, secondaryStyleVar);
        }

        // The listener is attached only on a full invalidation (bit 2), not on model changes
        // alone; that is enough because the listener reads the model when clicked.
        if ((dirtyFlagsLocal & 2) != 0) {
            footerText.setOnClickListener(secondaryLinkListener);
        }
    }
}
