/*
 * Re-exports seven styleable attribute arrays and the indexes of their attributes. Widgets read
 * custom XML attributes by passing one of these arrays to obtainStyledAttributes and then using
 * the matching indexes on the returned TypedArray. An index is valid only with the array of the
 * styleable it is named after. For example, zumEditTextHint goes with zumEditText, and using it
 * with another array reads an unrelated attribute.
 */
package com.alranor.ui_components;

/**
 * Styleables of the ui components widgets and the indexes of their attributes.
 */
public final class Styleable {
    /**
     * Each array field refers to the same array object as R, so writing into it also changes R's
     * array.
     */
    public static final int[] zumAlertModal = R.styleable.ZumAlertModal;
    public static final int[] zumButton = R.styleable.ZumButton;
    public static final int[] zumEditText = R.styleable.ZumEditText;
    public static final int[] zumTagComponentWidget = R.styleable.ZumTagComponentWidget;
    public static final int[] zumTextView = R.styleable.ZumTextView;
    public static final int[] zumTextStyle = R.styleable.ZumTextStyle;
    public static final int[] countDownText = R.styleable.CountDownText;
    /**
     * Indexes into a TypedArray obtained with zumAlertModal.
     */
    public static final int zumAlertModalIcon = R.styleable.ZumAlertModal_icon;
    public static final int zumAlertModalTitle = R.styleable.ZumAlertModal_title;
    public static final int zumAlertModalWarning = R.styleable.ZumAlertModal_warning;
    public static final int zumAlertModalMessage = R.styleable.ZumAlertModal_message;
    public static final int zumAlertModalConfirmText = R.styleable.ZumAlertModal_confirmText;
    public static final int zumAlertModalCancelText = R.styleable.ZumAlertModal_cancelText;
    public static final int zumAlertModalConfirmBackground = R.styleable.ZumAlertModal_confirmBackground;
    public static final int zumAlertModalCancelBackground = R.styleable.ZumAlertModal_cancelBackground;
    public static final int zumAlertModalHideCancel = R.styleable.ZumAlertModal_hideCancel;
    /**
     * The two ZumButton indexes, for use with zumButton.
     */
    public static final int zumButtonTextSize = R.styleable.ZumButton_textSize;
    public static final int zumButtonTextColor = R.styleable.ZumButton_textColor;
    /**
     * ZumEditText indexes. Names without an android prefix, such as ZumEditText_focusable, refer
     * to the styleable's own attributes, not the framework's.
     */
    public static final int zumEditTextHint = R.styleable.ZumEditText_hint;
    public static final int zumEditTextLabelHint = R.styleable.ZumEditText_labelHint;
    public static final int zumEditTextText = R.styleable.ZumEditText_text;
    public static final int zumEditTextHintColor = R.styleable.ZumEditText_hintColor;
    public static final int zumEditTextTextColor = R.styleable.ZumEditText_textColor;
    public static final int zumEditTextBackgroundColor = R.styleable.ZumEditText_backgroundColor;
    public static final int zumEditTextPasswordMode = R.styleable.ZumEditText_passwordMode;
    public static final int zumEditTextIsPassword = R.styleable.ZumEditText_isPassword;
    public static final int zumEditTextFocusable = R.styleable.ZumEditText_focusable;
    public static final int zumEditTextFocusableInTouchMode = R.styleable.ZumEditText_focusableInTouchMode;
    public static final int zumEditTextAllCaps = R.styleable.ZumEditText_allCaps;
    public static final int zumEditTextInputType = R.styleable.ZumEditText_inputType;
    public static final int zumEditTextIconStart = R.styleable.ZumEditText_iconStart;
    public static final int zumEditTextIconEnd = R.styleable.ZumEditText_iconEnd;
    public static final int zumEditTextSingleLine = R.styleable.ZumEditText_singleLine;
    public static final int zumEditTextEnabled = R.styleable.ZumEditText_enabled;
    public static final int zumEditTextEms = R.styleable.ZumEditText_ems;
    public static final int zumEditTextMaxLength = R.styleable.ZumEditText_maxLength;
    public static final int zumEditTextErrorTextAppearance = R.styleable.ZumEditText_errorTextAppearance;
    /**
     * Reads the tagGravity attribute, though the field name leaves out the tag prefix.
     */
    public static final int zumTagComponentWidgetGravity = R.styleable.ZumTagComponentWidget_tagGravity;
    /**
     * ZumTextView indexes, for use with zumTextView.
     */
    public static final int zumTextViewTextColor = R.styleable.ZumTextView_textColor;
    public static final int zumTextViewAllCaps = R.styleable.ZumTextView_allCaps;
    public static final int zumTextViewTextStyle = R.styleable.ZumTextView_textStyle;
    public static final int zumTextViewTextSize = R.styleable.ZumTextView_textSize;
    /**
     * ZumTextStyle indexes, for use with the separate zumTextStyle array.
     */
    public static final int zumTextStyleSize = R.styleable.ZumTextStyle_size;
    public static final int zumTextStyleEllipsize = R.styleable.ZumTextStyle_ellipsize;
    public static final int zumTextStyleMaxLines = R.styleable.ZumTextStyle_maxLines;
    /**
     * CountDownText indexes, for use with countDownText.
     */
    public static final int countDownTextDuration = R.styleable.CountDownText_duration;
    public static final int countDownTextInterval = R.styleable.CountDownText_interval;

    private Styleable() {
    }
}
