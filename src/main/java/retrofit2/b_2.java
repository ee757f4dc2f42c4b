/*
 * Cloneable contract whose clone returns the same type, with cancel and isCanceled.
 */
package retrofit2;

import okhttp3.Request;

public interface b_2 extends Cloneable {
    void P(Callback callback);

    Request b();

    void cancel();

    b_2 clone();

    boolean isCanceled();
}
