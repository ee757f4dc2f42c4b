/*
 * Callback asked on each back press. Returning true consumes the event and stops further handling.
 */
package com.alranor.zum.ui.base;

public interface BackInterceptor {
    boolean interceptBackPress();
}
