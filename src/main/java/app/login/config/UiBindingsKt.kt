/*
 * Applies login UI models to views: bindActionButton styles a button, and bindHeader shows or
 * hides the toolbar, label, icon and hint views of a MainFormBinding by which header fields are
 * set.
 */
package app.login.config

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import app.ui.binding.MainFormBinding

/**
 * The text is set as a literal string, while the color id is resolved through the button's
 * context.
 */
internal fun AppCompatButton.bindActionButton(
    actionButtonUIModel: ActionButtonUIModel,
) {
    text = actionButtonUIModel.text
    setTextColor(context.getColor(actionButtonUIModel.textColorRes))
    setBackgroundResource(actionButtonUIModel.backgroundRes)
}

internal fun MainFormBinding.bindHeader(
    headerUIConfiguration: HeaderUIConfiguration,
) {
    // A non-null toolbar configuration shows the toolbar and wires back navigation even without a
    // title; null hides it.
    headerUIConfiguration.toolbarUIConfiguration
        ?.let { toolbarUIConfiguration ->
            toolbar.toolbar.visibility = View.VISIBLE
            toolbar.toolbar.apply {
                setNavigationOnClickListener { navigateUp() }
                toolbarUIConfiguration.title?.let {
                    setTitle(it)
                }
            }
        }
        ?: run {
            toolbar.toolbar.visibility = View.GONE
        }
    // The header description fills labelText, while the header title fills hintText below.
    headerUIConfiguration.description
        ?.let { description ->
            labelText.visibility = View.VISIBLE
            labelText.text = root.context.getString(description)
        }
        ?: run {
            labelText.visibility = View.GONE
        }

    // Example: iconRes set and title null shows contentLayout with the icon and hides hintText.
    if (headerUIConfiguration.iconRes != null || headerUIConfiguration.title != null) {
        contentLayout.visibility = View.VISIBLE
        headerUIConfiguration.iconRes
            ?.let {
                iconImage.visibility = View.VISIBLE
                iconImage.setImageResource(it)
            }
            ?: run {
                iconImage.visibility = View.GONE
            }
        headerUIConfiguration.title
            ?.let {
                hintText.visibility = View.VISIBLE
                hintText.text = root.context.getString(it)
            }
            ?: run {
                hintText.visibility = View.GONE
            }
    } else {
        contentLayout.visibility = View.GONE
    }
}

/**
 * findNavController throws if no NavController is attached to this view or its parents.
 */
private fun View.navigateUp() {
    Navigation.findNavController(this)
        .navigateUp()
}
