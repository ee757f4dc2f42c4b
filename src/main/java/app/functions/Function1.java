/*
 * Untyped callable that takes one Object argument and returns an Object.
 */
package app.functions;

import functional.FunctionBase;

public interface Function1 extends FunctionBase {
    Object invoke(Object p1);
}
