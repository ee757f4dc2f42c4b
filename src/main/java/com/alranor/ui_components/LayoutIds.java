/*
 * Re-exports twenty layout resource ids. Some are renamed from the layout file names, such as
 * linearText for ui_linear_text, and some keep the file name as it is, such as progress_dialog.
 */
package com.alranor.ui_components;

/**
 * Layouts of the ui components module, under the names its classes use.
 */
public final class LayoutIds {
    public static final int alertModalDialog = R.layout.alert_modal_dialog;
    public static final int cardWithList = R.layout.card_with_list;
    public static final int formFields = R.layout.form_fields;
    public static final int linearText = R.layout.ui_linear_text;
    public static final int linearZumText = R.layout.ui_linear_zum_text;
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int rootConstraintLayout = R.layout.ui_root_constraint_layout;
    public static final int searchPanel = R.layout.search_panel;
    /**
     * selectableButton and zum_selectable_button below hold the same id,
     * R.layout.zum_selectable_button.
     */
    public static final int selectableButton = R.layout.zum_selectable_button;
    public static final int slidingButtonLayout = R.layout.sliding_button_layout;
    public static final int statsRow = R.layout.ui_stats_row;
    public static final int tagComponentWidget = R.layout.tag_component_widget;
    public static final int zumAlertModal = R.layout.zum_alert_modal;
    public static final int zumAlertModalFragment = R.layout.zum_alert_modal_fragment;
    public static final int zumCheckbox = R.layout.zum_checkbox;
    /**
     * zumEditText is the zum_edit_text_view layout. The separate zum_edit_text layout is the
     * zum_edit_text field below.
     */
    public static final int zumEditText = R.layout.zum_edit_text_view;
    public static final int zumTextView = R.layout.zum_text_view;
    public static final int zum_edit_text = R.layout.zum_edit_text;
    public static final int zum_selectable_button = R.layout.zum_selectable_button;
    public static final int zum_selectable_buttons_widget = R.layout.zum_selectable_buttons_widget;

    private LayoutIds() {
    }
}
