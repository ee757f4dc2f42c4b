/*
 * Interface with no members of its own that only extends FunctionBase.
 */
package app.functions;

import functional.FunctionBase;

public interface FunctionMarker12 extends FunctionBase { }
