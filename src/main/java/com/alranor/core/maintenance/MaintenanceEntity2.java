/*
 * Parcelable marker for presenter results: update, maintenance or no action.
 */
package com.alranor.core.maintenance;

import android.os.Parcelable;

public interface MaintenanceEntity2 extends Parcelable {
}
