/*
 * Re-exports seven string resource ids under camel-case names. The ints are resource ids, not
 * text, so they are resolved with getString.
 */
package com.alranor.ui_components;

/**
 * Texts of the app-update dialogs.
 */
public final class DialogStrings {
    public static final int promptTitle = R.string.prompt_title;
    public static final int promptMessage = R.string.prompt_message;
    public static final int alternateConfirmText = R.string.alternate_confirm_text;
    public static final int confirmTitle = R.string.confirm_title;
    public static final int confirmMessage = R.string.confirm_message;
    public static final int confirmText = R.string.confirm_text;
    public static final int cancelText = R.string.cancel_text;

    private DialogStrings() {
    }
}
