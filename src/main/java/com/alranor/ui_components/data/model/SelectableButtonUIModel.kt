package com.alranor.ui_components.data.model

import android.view.Gravity
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * A selectable button containing all UI model information for {@link com.alranor.ui_components.ui.buttons.SelectableButton}.
 * @param orderId Button id to sort by. Useful when the buttons have to be in a specific order.
 * @param enabled Tells whether the button is selectable or not.
 * @param selected Parameter with which to identify whether the button was previously selected or not.
 * @param hasIcon To tell whether the button has a check icon or not.
 * @param strokeColor PS: Pass a color resource id. Eg: {@code R.color.primary}.
 * @param strokeWidth PS: Pass the pixel width as a {@code Float}. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param elevation PS: Pass the pixel elevation as a {@code Float}. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param cornerRadius PS: Pass the pixel radius as a {@code Float}. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param horizontalPadding Content padding (left and right). It is kept a {@code dimen} to make it go along with the responsive design.
 * @param verticalPadding Content padding (top and bottom). It is kept a {@code dimen} to make it go along with the responsive design.
 * @param text A TextUIModel for styling the {@link SelectableButton} text
 * @param textSize To set text size. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param textColor To set text color. Pass a color resource id. Eg: {@code R.color.secondary}.
 * @param textFontFamily Pass the text font for the button's text.
 * @param textStyle Pass one of {@code Typeface#NORMAL}, {@code Typeface#BOLD}, etc.
 * @param icon To set icon. Pass a drawable icon integer. Eg: {@code R.drawable.my_icon}
 * @param iconSize To set icon size. It is kept as a {@code dimen} to make it go along with the responsive design.
 * @param isMatchParent To tell whether this {@link SelectableButton} should take up all available horizontal width or not.
 * @param customWidth Pass in {@code float} the {@link SelectableButton}'s exact custom width.
 * @param customHeight Pass in {@code float} the {@link SelectableButton}'s exact custom height.
 * @param contentGravity The gravity of the whole {@link SelectableButton}'s content. Defaults to {@code Gravity.CENTER}.
 * @param model Optional model to carry additional data associated with this button.
 * @param onSelected Callback invoked with a {@link Boolean} and a value when the button's selection is handled.
 */
data class SelectableButtonUIModel(
    val orderId: Int,
    val enabled: Boolean = true,
    var selected: Boolean = false,
    val hasIcon: Boolean = true,
    val strokeColor: Int,
    val strokeWidth: Float,
    val elevation: Float,
    val cornerRadius: Float,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val text: TextUIModel,
    val textSize: Float,
    val textColor: Int,
    val textFontFamily: String?,
    val textStyle: Int,
    val icon: Int,
    val iconSize: Float,
    val isMatchParent: Boolean = false,
    val customWidth: Float? = null,
    val customHeight: Float? = null,
    val contentGravity: Int = Gravity.CENTER,
    val model: Serializable = object: Serializable {},
    @Transient
    var onSelected: (Boolean, Any) -> Unit = { _, _ -> },
): Serializable {
    // The empty companion object lets helpers and factories be declared as extensions on
    // SelectableButtonUIModel.Companion. Equality and hashCode come from every constructor
    // property, including the mutable selected flag, the model and the onSelected lambda. Toggling
    // selected changes hashCode, so an instance used in a hash-based set, or as a map key, can no
    // longer be found. Each default model is a new anonymous object compared by identity, so two
    // buttons built from identical arguments are not equal. Java serialization skips the transient
    // onSelected, so after reading back it must be assigned again.
    companion object
}
