/*
 * Adds starting and stopping observation to the attach/detach presenter contract.
 */
package com.alranor.core.maintenance;

public interface MaintenancePresenter extends BasePresenter {
    void subscribe();
    void unsubscribe();
}
