/*
 * Contract for presenters that hold one view between attach and detach.
 */
package com.alranor.core.maintenance;

public interface BasePresenter {
    void attach(BaseView view);
    void detach();
}
