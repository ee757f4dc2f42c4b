/*
 * Contract reporting a version, taking an empty Listener type and translating strings.
 */
package bridge;

public interface Bridge {
    public interface Listener {
    }

    int getVersion();

    void setListener(Listener listener);

    String translate(String text);
}
