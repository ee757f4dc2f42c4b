/*
 * Contract for a view that presenters report maintenance or update errors to.
 */
package com.alranor.core.maintenance;

public interface BaseView {
    void showError(MaintenanceMessage info);
}
