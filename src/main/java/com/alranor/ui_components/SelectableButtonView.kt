/*
 * A FrameLayout that inflates a data-bound card and toggles the selected flag of its
 * SelectableButtonUIModel on each tap. When built from XML, init reads the styled attributes once
 * into a starting model; code can replace it through uiModel, whose setter forces the bindings to
 * run at once. A tap flips selected, reassigns the model to refresh the view, then calls the
 * model's onSelected with the new state and its model payload. setOnClickListener is routed into
 * that onSelected, so it applies to the model present at the time of the call and is lost if
 * uiModel is replaced later.
 */
package com.alranor.ui_components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alranor.ui_components.data.model.SelectableButtonUIModel
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.databinding.SelectableButtonBinding

class SelectableButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    attachToRoot: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot false the inflated root is not added to this frame, and the caller must
     * add it.
     */
    val binding: SelectableButtonBinding =
        SelectableButtonBinding.inflate(LayoutInflater.from(context), this, attachToRoot)

    /**
     * Does nothing while no model is set; the same instance is mutated, so any other holder of it
     * sees the toggle.
     */
    private val onTap: () -> Unit = {
        binding.model?.let { uiModel ->
            uiModel.selected = !uiModel.selected
            // The same instance is assigned again so the setter runs and the bindings are executed.
            this@SelectableButtonView.uiModel = uiModel
            // Called after rebinding, so the view already shows the new state when the callback
            // runs.
            uiModel.onSelected(uiModel.selected, uiModel.model)
        }
    }

    init {
        // Built from code without attrs, no model is set and taps do nothing until uiModel is
        // assigned.
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SelectableButtonView,
                0, 0)
            val appearanceAttributeKey = R.styleable.SelectableButtonView_appearance

            // Properties
            val backgroundColour =
                attributes.getResourceId(appearanceAttributeKey, -1)
            val dashed = attributes.getBoolean(
                R.styleable.SelectableButtonView_dashed,
                false
            )
            val strokeColor = attributes.getResourceId(
                R.styleable.SelectableButtonView_strokeColor, R.color.primary
            )
            val strokeWidth = attributes.getDimension(
                R.styleable.SelectableButtonView_strokeWidth, context.resources.getDimension(R.dimen.strokeWidth)
            )
            val horizontalInnerPadding = attributes.getDimension(
                R.styleable.SelectableButtonView_horizontalInnerPadding,
                context.resources.getDimension(R.dimen.paddingStart)
            )
            val verticalInnerPadding = attributes.getDimension(
                R.styleable.SelectableButtonView_verticalInnerPadding,
                context.resources.getDimension(R.dimen.paddingTop)
            )
            val iconSize = attributes.getDimension(
                R.styleable.SelectableButtonView_iconSize, context.resources.getDimension(R.dimen.iconSize)
            )
            val iconPadding = attributes.getDimension(
                R.styleable.SelectableButtonView_iconPadding, context.resources.getDimension(R.dimen.iconPadding)
            )
            val text = attributes.getString(
                R.styleable.SelectableButtonView_text
            ).orEmpty()
            val textSize = attributes.getDimension(
                R.styleable.SelectableButtonView_textSize, context.resources.getDimension(R.dimen.textSize)
            )
            val textContentDescription = attributes.getString(
                R.styleable.SelectableButtonView_textContentDescription,
            )
            val textGravity = attributes.getInt(
                R.styleable.SelectableButtonView_textGravity, Gravity.CENTER
            )
            val textColor = attributes.getResourceId(
                R.styleable.SelectableButtonView_textColor,
                R.color.secondary
            )
            val showIcon = attributes.getBoolean(
                R.styleable.SelectableButtonView_showIcon, true
            )
            val iconId = attributes.getResourceId(
                R.styleable.SelectableButtonView_iconId, R.drawable.defaultIcon
            )
            val iconCornerRadius = attributes.getDimension(
                R.styleable.SelectableButtonView_iconCornerRadius,
                context.resources.getDimension(R.dimen.iconRadius)
            )
            val enabled = attributes.getBoolean(R.styleable.SelectableButtonView_enabled, true)
            val selected = attributes.getBoolean(R.styleable.SelectableButtonView_selected, false)

            // The icon corner radius also serves as the card corner radius; onSelected is a no-op
            // until setOnClickListener or a new model replaces it.
            binding.model = SelectableButtonUIModel(
                orderId = 0,
                enabled = enabled,
                selected = selected,
                hasIcon = showIcon,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth,
                elevation = 0f,
                cornerRadius = iconCornerRadius,
                horizontalPadding = horizontalInnerPadding,
                verticalPadding = verticalInnerPadding,
                iconSize = iconSize,
                text = TextUIModel(
                    text = text
                ),
                textSize = textSize,
                textColor = textColor,
                textFontFamily = null,
                textStyle = Typeface.NORMAL,
                contentGravity = textGravity,
                icon = iconId,
                onSelected = { _, _ ->  }
            )
            binding.label.contentDescription = textContentDescription

            // -1 is the fallback for a missing appearance attribute, and then the layout's own
            // card background stays.
            if (backgroundColour != -1) {
                binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, backgroundColour))
            }
            isEnabled = enabled
            isSelected = selected
            if (!isInEditMode) {
                attributes.recycle()
            }
        }
        // The frame's drawable state follows its children, so pressed and selected states reach
        // this view.
        setAddStatesFromChildren(true)
        foreground = null

        // Clicks are caught on the inflated root, because setOnClickListener on this view is
        // overridden and never installs a listener.
        binding.root.setOnClickListener {
            onTap.invoke()
        }
    }

    var uiModel: SelectableButtonUIModel?
        get() = binding.model
        set(value) {
            binding.model = value
            binding.executePendingBindings()
        }

    private fun setOnSelectedListener(onTap: (selected: Boolean, model: Any?) -> Unit) {
        uiModel?.onSelected = onTap
    }

    /**
     * super is not called; a null listener installs a callback that does nothing, and with no
     * model yet the listener is dropped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        setOnSelectedListener { _: Boolean, _: Any? ->
            l?.onClick(this@SelectableButtonView)
        }
    }
}
