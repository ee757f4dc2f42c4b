/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.alranor.zum.ui.main.menu.home;

public abstract class HomeScreenBase {
}
