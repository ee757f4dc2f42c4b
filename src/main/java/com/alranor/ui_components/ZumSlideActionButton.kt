/*
 * Wraps a primary action button and a sliding control, both driven by an ActionUIModel. Assigning
 * uiModel rebinds the views. BOTTOM_SLIDE models show the slider, tint it by behavior and route
 * the action through a completed slide. Other styles hide the slider and leave the primary button
 * clickable. When a slide completes, the slider is disabled first and then onClick runs.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.applyActionUIModel
import com.alranor.ui_components.databinding.SlidingButtonBinding

class ZumSlideActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    attachToRoot: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is passed through; when it is false, the inflated layout is not added to this
     * view.
     */
    private val binding =
        SlidingButtonBinding.inflate(LayoutInflater.from(context), this, /* attachToRoot = */
            attachToRoot
        )

    /**
     * Every assignment, including null, calls bindUiModel; with null only applyActionUIModel(null)
     * runs and the slider's state is left as it was.
     */
    var uiModel: ActionUIModel? = null
        set(value) {
            field = value
            bindUiModel()
        }

    private fun bindUiModel() {

        binding.primaryButton.applyActionUIModel(uiModel)

        uiModel?.let {
            if (it.style == ActionUIModel.ActionStyle.BOTTOM_SLIDE) {
                binding.slidingButton.isVisible = true
                if (it.behavior == ActionBehavior.NEUTRAL) {
                    binding.slidingButton.setButtonIcon(IconResources.slideIconNeutral)
                } else {
                    binding.slidingButton.setButtonIcon(IconResources.slideIcon)
                }
                binding.slidingButton.setButtonBackground(slideColorResId)
                binding.slidingButton.setTrackBackground(
                    ContextCompat.getDrawable(
                        this.context,
                        slideColorResId
                    )
                )
                binding.slidingButton.setOnStateChangeListener {
                    onSlideChanged(this, it)
                }
                // In slide mode the action must come only from the slider, so taps on the primary
                // button are turned off and its listener is removed.
                binding.primaryButton.isClickable = false
                binding.primaryButton.setOnClickListener(null)
            } else {
                binding.slidingButton.isVisible = false
                binding.primaryButton.isClickable = true
            }
        }
    }

    /**
     * Recomputed from the current uiModel on each read: NEGATIVE and NEUTRAL get their own colors,
     * while any other behavior or a null model gets slideDefault.
     */
    @get:ColorRes
    private val slideColorResId
        get() = when (uiModel?.behavior) {
            ActionBehavior.NEGATIVE -> Color2.slideNegative
            ActionBehavior.NEUTRAL -> Color2.slideNeutral
            else -> Color2.slideDefault
        }

    private fun onSlideChanged(zumSlideActionButton: ZumSlideActionButton, slid: Boolean) {
        // Only a change to the slid state acts; a change back to false does nothing.
        if (slid) {
            zumSlideActionButton.disableSlide()
            zumSlideActionButton.uiModel?.onClick?.invoke()
        }
    }

    private fun disableSlide() {
        binding.slidingButton.setBackgroundResource(slideColorResId)
        binding.slidingButton.isEnabled = false
    }
}
