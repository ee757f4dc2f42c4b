/*
 * Contract for objects that expose an integer key.
 */
package app.util.text;

public interface Keyed {
    public int getKey();
}
