package com.alranor.zum.service.push;

import devmode.DevModeSettings;
import i7.a_2;

public final class RegistrationIntentServiceInjector {
    private final a_2 component;

    public RegistrationIntentServiceInjector(a_2 component) {
        this.component = component;
    }

    // Injects the preferences into the specified instance.
    public static void injectPreferences(RegistrationIntentService instance, DevModeSettings preferences) {
        // The field is protected, so this injector in the same package can assign it directly.
        instance.preferences = preferences;
    }
}
