/*
 * Sets view properties from binding values: card width and stroke, text and icon sizes, fonts,
 * padding, explicit sizes, gravity, underlined link text and a horizontal list of selectable
 * buttons. Every size arrives as a Float and is cut to whole pixels with toInt. The card-wide text
 * and font setters walk all nested views through forEachDescendant and reuse the single-view
 * setTextSize and setFont. setSelectableButtons builds a new adapter over the given list on each
 * call.
 */
package bindingadapters

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alranor.ui_components.SelectableButtonView
import com.alranor.ui_components.data.model.SelectableButtonUIModel
import com.google.android.material.card.MaterialCardView

/**
 * Binding adapters of the selectable-button layouts. Sizes are in pixels.
 */
object BindingAdapters {

    @JvmStatic
    fun setMatchParent(view: MaterialCardView, matchParent: Boolean) {
        // Only ever widens the card; false leaves the current width, and a card without layout
        // params is left unchanged.
        if (matchParent) view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    @JvmStatic
    fun setStrokeWidth(view: MaterialCardView, width: Float) {
        // The fraction is dropped, so 2.7f gives a 2 px stroke.
        view.strokeWidth = width.toInt()
    }

    @JvmStatic
    fun setStrokeColor(view: MaterialCardView, color: ColorStateList?) {
        // A null color keeps the stroke color the card already has.
        color?.let { view.setStrokeColor(it) }
    }

    @JvmStatic
    fun setTextSizes(view: MaterialCardView, textSize: Float, iconSize: Float) {
        // Each nested TextView gets textSize and each nested ImageView becomes an iconSize square;
        // other views are left alone.
        view.forEachDescendant {
            when (it) {
                is TextView -> setTextSize(it, textSize)
                is ImageView -> it.layoutParams?.apply {
                    width = iconSize.toInt()
                    height = iconSize.toInt()
                }
            }
        }
    }

    @JvmStatic
    fun setTextFontFamily(view: MaterialCardView, family: String?, style: Int) {
        view.forEachDescendant { if (it is TextView) setFont(it, family, style) }
    }

    @JvmStatic
    fun setPadding(view: View, vertical: Float, horizontal: Float) {
        if (view is MaterialCardView) {
            // A card's content padding is set instead of its own padding; horizontal goes to left
            // and right, vertical to top and bottom.
            view.setContentPadding(horizontal.toInt(), vertical.toInt(), horizontal.toInt(), vertical.toInt())
        } else {
            view.setPadding(horizontal.toInt(), vertical.toInt(), horizontal.toInt(), vertical.toInt())
        }
    }

    @JvmStatic
    fun setCustomSize(view: View, width: Float?, height: Float?) {
        // A null width or height keeps that dimension, and a view without layout params is left
        // unchanged.
        view.layoutParams?.apply {
            width?.let { this.width = it.toInt() }
            height?.let { this.height = it.toInt() }
        }
    }

    @JvmStatic
    fun setContentGravity(view: LinearLayout, gravity: Int) {
        view.gravity = gravity
    }

    @JvmStatic
    fun setTextSize(view: TextView, size: Float) {
        // The size is read as pixels; 0 or less keeps the current size, so 0 can stand for "not
        // set".
        if (size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    @JvmStatic
    fun setFont(view: TextView, family: String?, style: Int) {
        view.typeface = Typeface.create(family, style)
    }

    @JvmStatic
    fun setLink(view: TextView, link: String?) {
        // The underline covers the whole text, from 0 to its length; a null link sets the text to
        // null.
        view.text = link?.let { SpannableString(it).apply { setSpan(UnderlineSpan(), 0, length, 0) } }
    }

    @JvmStatic
    fun setSelectableButtons(view: RecyclerView, buttons: List<SelectableButtonUIModel>?) {
        // An existing layout manager is kept; a horizontal one is added only when none is set.
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // A null list shows an empty row of buttons.
        view.adapter = SelectableButtonsAdapter(buttons.orEmpty())
    }

    /**
     * Walks depth-first: each child goes to action before its own children, and the starting view
     * itself is never passed.
     */
    private fun View.forEachDescendant(action: (View) -> Unit) {
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).also(action).forEachDescendant(action)
            }
        }
    }

    private class SelectableButtonsAdapter(private val buttons: List<SelectableButtonUIModel>) :
        RecyclerView.Adapter<SelectableButtonsAdapter.Holder>() {

        class Holder(val button: SelectableButtonView) : RecyclerView.ViewHolder(button)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SelectableButtonView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            /**
             * The recycled button view takes the model at this position.
             */
            holder.button.uiModel = buttons[position]
        }

        override fun getItemCount() = buttons.size
    }
}
