/*
 * An abstract class with no members, so it cannot be instantiated.
 */
package com.alranor.core.util;

public abstract class CoreConstants {

}
