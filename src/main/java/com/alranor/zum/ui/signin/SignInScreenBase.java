/*
 * Declares an empty abstract base type, with no fields or methods, that cannot be instantiated
 * directly.
 */
package com.alranor.zum.ui.signin;

public abstract class SignInScreenBase {
}
