/*
 * Re-exports forty-four view id resources from R under their own names. They are used with
 * findViewById or binding maps to find views in this module's layouts.
 */
package com.alranor.ui_components;

/**
 * View ids of the ui components module's layouts.
 */
public final class ViewIds {
    public static final int alertCancelButton = R.id.alertCancelButton;
    public static final int alertConfirmButton = R.id.alertConfirmButton;
    public static final int alertImage = R.id.alertImage;
    public static final int alertMessage = R.id.alertMessage;
    public static final int alertTitle = R.id.alertTitle;
    public static final int alertWarning = R.id.alertWarning;
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    /**
     * containerId is the id that SelectableButtonsWidgetBindingImpl maps into binding slot 7.
     */
    public static final int containerId = R.id.containerId;
    public static final int contentLayoutId = R.id.contentLayoutId;
    public static final int divider = R.id.divider;
    public static final int editText = R.id.editText;
    public static final int elevationTagId = R.id.elevationTagId;
    /**
     * The plain ids run from second to fifth, with no first or sixth. The Input ids run from
     * firstInput to sixthInput.
     */
    public static final int fifth = R.id.fifth;
    public static final int fifthInput = R.id.fifthInput;
    public static final int firstInput = R.id.firstInput;
    public static final int formDivider = R.id.formDivider;
    public static final int fourth = R.id.fourth;
    public static final int fourthInput = R.id.fourthInput;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int input = R.id.input;
    public static final int inputField = R.id.inputField;
    public static final int inputLayout = R.id.inputLayout;
    public static final int label = R.id.label;
    public static final int list = R.id.list;
    public static final int message = R.id.message;
    public static final int passwordToggle = R.id.passwordToggle;
    public static final int primaryId = R.id.primaryId;
    public static final int progressBar = R.id.progressBar;
    public static final int searchInputLayout = R.id.searchInputLayout;
    public static final int second = R.id.second;
    public static final int secondInput = R.id.secondInput;
    public static final int sixthInput = R.id.sixthInput;
    public static final int slidingButtonId = R.id.slidingButtonId;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleId = R.id.subtitleId;
    public static final int text = R.id.text;
    public static final int textInputLayout = R.id.textInputLayout;
    public static final int third = R.id.third;
    public static final int thirdInput = R.id.thirdInput;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    /**
     * This is a view id. LayoutIds.zumAlertModal and Styleable.zumAlertModal are a layout and a
     * styleable with the same name.
     */
    public static final int zumAlertModal = R.id.zumAlertModal;

    private ViewIds() {
    }
}
