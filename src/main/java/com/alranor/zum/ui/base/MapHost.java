/*
 * Accepts a LocationCallbacks object handed over through attachMapCallback.
 */
package com.alranor.zum.ui.base;

public interface MapHost {
    void attachMapCallback(LocationCallbacks callbacks);
}
