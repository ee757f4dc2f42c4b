package com.alranor.ui_components.data.model

import selection.SelectionMode
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * Creates a rather customisable and versatile widget containing selectable buttons.
 * This widget can be either manually and individually styled or the 'buttons styling option stays the same'.
 * @param backgroundColor The widget's background color, as a color resource id, say {@code R.color.primary}.
 * @param textColor The widget's text color, as a color resource id, say {@code R.color.secondary}.
 * @param headingText The widget's heading text. AKA primary text.
 * @param headingTextSize The widget's heading text size. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param headingTextFontFamily Pass the text font for the widget's heading text.
 * @param headingTextStyle The heading text's style, say {@code Typeface.BOLD} or {@code Typeface.BOLD_ITALIC}.
 * @param widgetModel A generic model that can be passed along to the widget. That implements {@code Java/Kotlin Serializable}.
 * @param horizontalPadding The widget's horizontal padding. It is kept a {@code dimen} to make it go along with the responsive design.
 * @param verticalPadding The widget's vertical padding. It is kept a {@code dimen} to make it go along with the responsive design.
 * @param prefixText An optional prefix for the buttons.
 * @param selectableButtons A list of the widget's buttons. See {@link SelectableButtonUIModel} for it.
 * @param buttonsDividerSize The widget's buttons separation size. It is kept a {@code dimen} to make it go along with the responsive design.
 * @param secondaryText A secondary or smaller text that goes with the widget's buttons.
 * It can also be null cause it's optional.
 * @param secondaryLink The desired url link or email link to go with the {@code secondaryText}.
 * @param secondaryTextSize The secondary text size of the {@link SelectableButtonsWidget}. It is kept a {@code dimen} to make it go along with the responsive design.
 * @param secondaryTextFontFamily Pass the text font for the widget's secondary text.
 * @param secondaryTextStyle The secondary text's style, say {@code Typeface.BOLD} or {@code Typeface.BOLD_ITALIC}.
 * @param customWidth Pass the exact width to your {@link SelectableButtonsWidget} in {@code float}.
 * @param customHeight (Optional) Pass the exact height to your {@link SelectableButtonsWidget} in {@code float}.
 * @param selectionMode The widget's selection mode. Defaults to {@code SINGLE_SELECT}.
 * @param onButtonsSelected Called whenever a selectableButton has been selected.
 * @param secondaryLinkAction Called whenever {@code secondaryText} is clicked.
 */
data class SelectableButtonsWidgetUIModel(
    val backgroundColor: Int,
    val textColor: Int,
    val buttonsDividerSize: Float,
    val headingText: String,
    val headingTextSize: Float,
    val headingTextFontFamily: String? = null,
    val headingTextStyle: Int,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val prefixText: String? = null,
    val selectableButtons: List<SelectableButtonUIModel>,
    val secondaryTextSize: Float,
    val secondaryTextFontFamily: String? = null,
    val secondaryTextStyle: Int,
    val secondaryText: String? = null,
    val secondaryLink: String? = null,
    val customWidth: Float? = null,
    val customHeight: Float? = null,
    val widgetModel: Serializable = object: Serializable {},
    val selectionMode: SelectionMode = SelectionMode.SINGLE_SELECT,
    @Transient
    val onButtonsSelected: ((selectedButtonText: String?, model: Any?) -> Unit)? = null,
    @Transient
    val secondaryLinkAction: () -> Unit = {},
): Serializable {
    // The empty companion object lets extension factories be declared on
    // SelectableButtonsWidgetUIModel.Companion. Equality covers the button list, the widget model
    // and both callbacks. The default widgetModel is a new anonymous object compared by identity,
    // so two widgets built from identical arguments are unequal unless they share a model. The
    // button list is compared element by element, so when a button's selected flag changes, this
    // widget's hashCode changes too. Java serialization drops both transient callbacks, and since
    // they are read-only properties they cannot be set again. A deserialized widget therefore
    // carries neither callback, and each button's onSelected is also dropped.
    companion object
}
