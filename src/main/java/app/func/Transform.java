/*
 * Single-method contract that maps one untyped object to another.
 */
package app.func;

public interface Transform {
    public Object apply(Object obj);
}
