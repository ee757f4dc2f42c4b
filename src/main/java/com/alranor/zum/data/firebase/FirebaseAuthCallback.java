/*
 * Receives the result of a sign-in or sign-up flow: either the loaded user model, or a
 * MaintenanceMessage that carries a code.
 */
package com.alranor.zum.data.firebase;

import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.zum.data.model.ResponseUserModel;

public interface FirebaseAuthCallback {
    void onSuccess(ResponseUserModel responseUserModel);

    void onError(MaintenanceMessage maintenanceMessage);
}
