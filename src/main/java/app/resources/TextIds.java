/*
 * One text id constant; the private constructor prevents instances.
 */
package app.resources;

public final class TextIds {
    private TextIds() {
    }

    public static final int defaultText = 2131886087;
}
