/*
 * Role constants; their lowercase name() text is sent in requests and used in database paths.
 */
package com.alranor.zum.data.firebase;

public enum UserRole {
    admin,
    customer,
    driver,
    rider,
    guest
}
