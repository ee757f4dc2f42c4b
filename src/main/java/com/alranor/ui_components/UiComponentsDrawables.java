/*
 * Re-exports three drawable resource ids. successCircular and warningCircular hold the same ids as
 * the same-named IconResources fields.
 */
package com.alranor.ui_components;

/**
 * Images of the server-driven image ids.
 */
public final class UiComponentsDrawables {
    public static final int successCircular = R.drawable.ic_success_circular;
    public static final int warningCircular = R.drawable.ic_warning_circular;
    public static final int arrowRight = R.drawable.ic_arrow_right;

    private UiComponentsDrawables() {
    }
}
