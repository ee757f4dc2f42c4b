/*
 * View that also receives the update, maintenance or no-action result to show.
 */
package com.alranor.core.maintenance;

public interface UpdateView extends BaseView {
    void showUpdate(MaintenanceEntity2 entity);
}
