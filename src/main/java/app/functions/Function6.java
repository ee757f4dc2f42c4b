/*
 * Untyped callable that takes six Object arguments and returns an Object.
 */
package app.functions;

import functional.FunctionBase;

public interface Function6 extends FunctionBase {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
