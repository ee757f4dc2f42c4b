/*
 * Holds the app's AppType as a lazily computed singleton value. The first getAppType call resolves
 * the type from the string "PARENT", and later calls return the same cached value.
 */
package com.alranor.zum.aplication;

import com.alranor.core.type.AppType;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppTypeHolder {
    public static final AppTypeHolder INSTANCE;

    private static final Lazy<AppType> appType;

    private AppTypeHolder() {
    }

    private static final AppType defaultAppType() {
        return AppType.Companion.fromType("PARENT");
    }

    public final AppType getAppType() {
        return appType.getValue();
    }

    static {
        INSTANCE = new AppTypeHolder();
        appType = LazyKt.lazy(() -> defaultAppType());
    }
}
