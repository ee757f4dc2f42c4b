package app.math2;

/**
 * Base of MathHelpers.
 */
public abstract class MathHelpersBase {
}
