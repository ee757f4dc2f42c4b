package retrofit2;

import annotations.StreamBody;

import j7.F_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Built-in converters for raw request and response bodies and for empty results.
 */
final class a_2 extends retrofit2.f_2.a_2 {
    private boolean a = true;

    /**
     * Passes the body through open. Used for StreamBody, so the caller must read and close it.
     */
    static final class c_2 implements retrofit2.f_2 {
        static final c_2 a = new c_2();

        @Override
        public Object a(Object value) {
            return b((ResponseBody) value);
        }

        public ResponseBody b(ResponseBody value) {
            return value;
        }
    }

    static final class a_3 implements retrofit2.f_2 {
        static final a_3 a = new a_3();

        @Override
        public Object a(Object value) throws IOException {
            return b((ResponseBody) value);
        }

        /**
         * The original body is closed whether or not conversion throws.
         */
        public ResponseBody b(ResponseBody value) throws IOException {
            try {
                return x_2.a(value);
            } finally {
                value.close();
            }
        }
    }

    static final class f_2 implements retrofit2.f_2 {
        static final f_2 a = new f_2();

        @Override
        public Object a(Object value) {
            return b((ResponseBody) value);
        }

        /**
         * The body is closed unread and the result is always null.
         */
        public Void b(ResponseBody responseBody) {
            responseBody.close();
            return null;
        }
    }

    static final class e_2 implements retrofit2.f_2 {
        static final e_2 a = new e_2();

        @Override
        public Object a(Object value) {
            return b((ResponseBody) value);
        }

        /**
         * The body is closed unread and the shared F_2.a constant is returned.
         */
        public F_2 b(ResponseBody responseBody) {
            responseBody.close();
            return F_2.a;
        }
    }

    static final class b_2 implements retrofit2.f_2 {
        static final b_2 a = new b_2();

        @Override
        public Object a(Object value) {
            return b((RequestBody) value);
        }

        public RequestBody b(RequestBody value) {
            return value;
        }
    }

    static final class d_2 implements retrofit2.f_2 {
        static final d_2 a = new d_2();

        /**
         * A null value throws NullPointerException.
         */
        @Override
        public String a(Object value) {
            return value.toString();
        }
    }

    a_2() {
    }

    @Override
    public retrofit2.f_2 c(Type type, Annotation[] annotations, Annotation[] methodAnnotations, t_2 retrofit) {
        // Any RequestBody subtype passes through unchanged. Other types return null so other
        // factories can try.
        if (RequestBody.class.isAssignableFrom(x_2.h(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    public retrofit2.f_2 d(Type type, Annotation[] annotations, t_2 retrofit) {
        // Matches only the exact ResponseBody class, not subclasses.
        if (type == ResponseBody.class) {
            return x_2.l(annotations, StreamBody.class) ? c_2.a : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        // Once F_2 fails to load, the flag stays false and the check is skipped on later calls.
        if (this.a) {
            try {
                if (type == F_2.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError e) {
                this.a = false;
            }
        }
        return null;
    }
}
