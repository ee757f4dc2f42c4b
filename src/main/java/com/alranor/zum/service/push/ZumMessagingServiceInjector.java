/*
 * Follows the same pattern for ZumMessagingService: the static method writes the settings object
 * straight into its protected preferences field from within the package.
 */
package com.alranor.zum.service.push;

import devmode.DevModeSettings;
import javax.inject.Provider;

public final class ZumMessagingServiceInjector {
    private final Provider component;

    public ZumMessagingServiceInjector(Provider component) {
        this.component = component;
    }

    // Injects the preferences into the specified instance.
    public static void injectPreferences(ZumMessagingService instance, DevModeSettings preferences) {
        instance.preferences = preferences;
    }
}
