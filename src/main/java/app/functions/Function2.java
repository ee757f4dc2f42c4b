/*
 * Untyped callable that takes two Object arguments and returns an Object.
 */
package app.functions;

import functional.FunctionBase;

public interface Function2 extends FunctionBase {
    Object invoke(Object p1, Object p2);
}
