/*
 * The only constructor is private, so the class cannot be instantiated or subclassed from outside
 * it.
 */
package app.math2;

public final class MathHelpers extends MathHelpersBase {

    private MathHelpers() {
    }
}
