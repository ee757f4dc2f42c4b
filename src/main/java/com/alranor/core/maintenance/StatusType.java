/*
 * Kinds of status the maintenance broadcast carries in its type extra.
 */
package com.alranor.core.maintenance;

import java.io.Serializable;

public enum StatusType implements Serializable {
    SUCCESS,
    SUCCESS_NOT_VALIDATE,
    UNAUTH,
    ERROR,
    MAINTENANCE,
    CLEAR,
    FORCE_LOGOUT
}
