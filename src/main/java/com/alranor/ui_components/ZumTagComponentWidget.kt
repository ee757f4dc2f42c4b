/*
 * Lays out groups of text tags as stacked rows inside contentLayout. The constructor reads a
 * gravity attribute from XML, defaulting to END, and inflates the layout. layoutTags then rebuilds
 * the whole content on each call, turning every inner collection into one horizontal row of
 * TextViews.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.ui_components.databinding.ContentLayoutBinding

class ZumTagComponentWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var gravity: Int = Gravity.END

    val binding: ContentLayoutBinding

    init {
        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, Styleable.zumTagComponentWidget, 0, 0).apply {
            try {
                gravity = getInt(
                    Styleable.zumTagComponentWidgetGravity,
                    Gravity.END
                )
            } finally {
                recycle()
            }
        }

        binding = ContentLayoutBinding.bind(
            inflate(
                context, LayoutIds.tagComponentWidget, this
            )
        )
    }

    /**
     * @param uiModels - list of list of Text UI Models to be arranged in tags
     */
    fun layoutTags(
        uiModels: Collection<Collection<TextUIModel>>,
        horizontalGravity: Int = gravity,
        horizontalSpaceBetweenTags: Int = Dimens.tagSpacing,
        verticalSpaceBetweenTags: Int = Dimens.tagSpacing
    ) {

        // Previous rows are removed first, so repeated calls replace the content rather than add
        // to it, and an empty uiModels leaves it empty. The spacing arguments are dimension
        // resource ids that getDimension turns into pixels.
        binding.contentLayout.removeAllViews()
        uiModels.forEachIndexed { index, uiModelsList ->
            val lineView = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // Aligns the tags within the full-width row; by default this is the gravity read
                // from XML.
                gravity = horizontalGravity
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Spacing goes only between items: rows after the first get a top margin and
                    // tags after the first get a left margin. Two rows of three tags therefore get
                    // one top margin and four left margins.
                    if (index > 0) {
                        topMargin = resources.getDimension(verticalSpaceBetweenTags).toInt()
                    }
                }
            }
            uiModelsList.forEachIndexed { tagIndex, uiModel ->
                val tag = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (tagIndex > 0) {
                            setMargins(
                                resources.getDimension(
                                    horizontalSpaceBetweenTags
                                ).toInt(), 0, 0, 0
                            )
                        }
                    }
                }

                lineView.addView(tag)
                tag.applyTextUIModel(uiModel)
            }
            binding.contentLayout.addView(lineView)
        }


    }


}
