/*
 * Abstract base type with no members, adding no state or behavior.
 */
package com.alranor.zum.ui.settings;

public abstract class BaseSettingsItem {
}
