package com.alranor.zum.aplication;

import com.alranor.core.type.AppType;

import j7.i_2;
import j7.j_2;

/**
 * Sole source of ZumApplication.APP_TYPE. The supplier given to appType always resolves the
 * "PARENT" type.
 */
public final class AppTypeHolder {
    public static final AppTypeHolder INSTANCE;

    private static final i_2 appType;

    private AppTypeHolder() {
    }

    private static final AppType defaultAppType() {
        return AppType.Companion.fromType("PARENT");
    }

    public final AppType getAppType() {
        return (AppType)appType.getValue();
    }

    static {
        INSTANCE = new AppTypeHolder();
        appType = j_2.b(() -> defaultAppType());
    }
}
