/*
 * An abstract class with no members, so it cannot be instantiated.
 */
package com.alranor.flash.subscription;

public abstract class SubscriptionConstants {

}
