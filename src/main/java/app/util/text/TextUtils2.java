/*
 * String helpers: one returns the text before the first space, the other returns the first
 * character alone in upper case.
 */
package app.util.text;

public class TextUtils2 {
    public static String firstWord(String text) {
        int idx = text.indexOf(" ");
        // A leading space (index 0) or no space (-1) returns the text unchanged, so " a b" stays "
        // a b".
        if (idx > 0)
            return text.substring(0, idx);
        return text;
    }

    public static String capitalizeFirst(String text) {
        // "abc" gives "A"; an empty string throws StringIndexOutOfBoundsException.
        String capital = text.substring(0, 1).toUpperCase();
        return capital;
    }
}
