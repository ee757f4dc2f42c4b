/*
 * Built-in converter factory. Request parameters already typed as RequestBody pass through
 * unchanged. ResponseBody results are returned open when the method has @Streaming and fully
 * buffered otherwise; Void and Unit results close the body and return null or Unit.INSTANCE. Any
 * other type gets null so other factories can be asked. Each converter is a stateless singleton in
 * its field a.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Streaming;

final class a_2 extends Converter.Factory {
    private boolean a = true;

    /**
     * Hands back the open body, so the caller has to close it.
     */
    static final class c_2 implements Converter {
        static final c_2 a = new c_2();

        @Override
        public Object convert(Object value) {
            return b((ResponseBody) value);
        }

        public ResponseBody b(ResponseBody value) {
            return value;
        }
    }

    /**
     * Copies the body with Utils.buffer and closes the original in finally, so it is released even
     * when copying throws.
     */
    static final class a_3 implements Converter {
        static final a_3 a = new a_3();

        @Override
        public Object convert(Object value) throws IOException {
            return b((ResponseBody) value);
        }

        public ResponseBody b(ResponseBody value) throws IOException {
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    /**
     * Closes the body unread and returns null for Void results.
     */
    static final class f_2 implements Converter {
        static final f_2 a = new f_2();

        @Override
        public Object convert(Object value) {
            return b((ResponseBody) value);
        }

        public Void b(ResponseBody responseBody) {
            responseBody.close();
            return null;
        }
    }

    static final class e_2 implements Converter {
        static final e_2 a = new e_2();

        @Override
        public Object convert(Object value) {
            return b((ResponseBody) value);
        }

        /**
         * The body is closed unread and the shared Unit.INSTANCE constant is returned.
         */
        public Unit b(ResponseBody responseBody) {
            responseBody.close();
            return Unit.INSTANCE;
        }
    }

    /**
     * Pass-through for parameters whose type is RequestBody or a subtype.
     */
    static final class b_2 implements Converter {
        static final b_2 a = new b_2();

        @Override
        public Object convert(Object value) {
            return b((RequestBody) value);
        }

        public RequestBody b(RequestBody value) {
            return value;
        }
    }

    /**
     * Converts any value with toString; a null value throws NullPointerException.
     */
    static final class d_2 implements Converter {
        static final d_2 a = new d_2();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }

    a_2() {
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // isAssignableFrom accepts subclasses, so a MultipartBody parameter also passes through.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity comparison: only exactly ResponseBody matches, not its subclasses.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? c_2.a : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        // Once Unit fails to load, the flag stays false and the check is skipped on later calls.
        if (this.a) {
            try {
                // Referencing Unit.class throws NoClassDefFoundError when the Kotlin standard
                // library is absent at runtime.
                if (type == Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError e) {
                this.a = false;
            }
        }
        return null;
    }
}
