/*
 * Maps the running app's type, read from ZumApplication.APP_TYPE on each call, to a role name; any
 * type other than PARENT or KID throws IllegalStateException naming the type.
 */
package com.alranor.zum.data.network;

import com.alranor.core.type.AppType;
import com.alranor.zum.aplication.ZumApplication;

public final class RoleNameResolver {
    public static final RoleNameResolver INSTANCE = new RoleNameResolver();

    private RoleNameResolver() {
    }

    public final String getRoleName() {
        AppType appType = ZumApplication.APP_TYPE;
        switch (appType) {
            case PARENT: return "customer";
            case KID: return "rider";
        }
        throw new IllegalStateException("Unsupported AppType: " + appType);
    }
}
