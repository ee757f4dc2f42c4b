/*
 * Throwable that carries a MaintenanceMessage and uses its message text as its own message.
 */
package com.alranor.core.maintenance;

public class MaintenanceException extends Throwable {

    public final MaintenanceMessage info;

    public MaintenanceException(MaintenanceMessage info) {
        super(info.message);
        this.info = info;
    }
}
