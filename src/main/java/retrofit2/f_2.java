/*
 * Generic converter contract from F to T that may throw IOException, with a nested base factory
 * whose three f_2-returning methods all return null unless overridden. Its static helpers delegate
 * to Utils for a type argument's upper bound and a type's raw class.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface f_2<F, T> {
    T a(F value) throws IOException;

    abstract class a_2 {
        public f_2 c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        public f_2 d(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        public f_2 e(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        protected static Type a(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }

        protected static Class b(Type type) {
            return Utils.getRawType(type);
        }
    }
}
