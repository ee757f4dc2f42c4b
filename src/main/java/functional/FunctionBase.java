package functional;

/**
 * Marks the untyped function interfaces of app.functions.
 */
public interface FunctionBase {
}
