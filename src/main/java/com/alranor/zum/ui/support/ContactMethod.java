/*
 * Lists two contact methods, CALL and LINK, as an enum.
 */
package com.alranor.zum.ui.support;

public enum ContactMethod {
    CALL,
    LINK
}
