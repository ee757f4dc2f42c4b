/*
 * Single-method callback invoked to request a refresh.
 */
package com.alranor.zum.ui.base;

public interface Refreshable {
    void refresh();
}
