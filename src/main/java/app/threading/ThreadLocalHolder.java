/*
 * Static holder whose initializer creates four per-thread slots and fixes the enabled flag to
 * false, so isEnabled returns false in every case.
 */
package app.threading;

public abstract class ThreadLocalHolder {
    private static final boolean enabled;
    private static final ThreadLocal[] threadPool;

    static {
        enabled = false;
        ThreadLocal[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArr[i] = new ThreadLocal();
        }
        threadPool = threadLocalArr;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
