/*
 * Call adapter factory for methods returning java.util.concurrent.CompletableFuture. get reads the
 * generic return type: CompletableFuture<Foo> gets an adapter whose future completes with the body
 * on success and with HttpException otherwise, while CompletableFuture<Response<Foo>> gets one
 * that completes with the whole Response whatever its status. Both enqueue the call inside adapt
 * and return a future whose cancel(true) also cancels the call.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

final class e_2 extends CallAdapter.Factory {
    /**
     * Stateless, so one shared instance serves every lookup.
     */
    static final CallAdapter.Factory a = new e_2();

    private static final class a_2 implements CallAdapter {
        private final Type a;

        a_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type responseType() {
            return this.a;
        }

        @Override
        public CompletableFuture adapt(Call call) {
            // The request starts as soon as adapt runs, not when the returned future is first
            // used.
            b_2 future = new b_2(call);
            call.enqueue(new a_3(future));
            return future;
        }

        private class a_3 implements Callback {
            private final CompletableFuture a;

            public a_3(CompletableFuture<Object> future) {
                this.a = future;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                this.a.completeExceptionally(t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A successful response with a null body completes the future with null.
                if (response.isSuccessful()) {
                    this.a.complete(response.body());
                } else {
                    this.a.completeExceptionally(new HttpException(response));
                }
            }
        }
    }

    private static final class c_2 implements CallAdapter {
        private final Type a;

        c_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type responseType() {
            return this.a;
        }

        @Override
        public CompletableFuture adapt(Call call) {
            b_2 future = new b_2(call);
            call.enqueue(new c_2.a_2(future));
            return future;
        }

        private class a_2 implements Callback {
            private final CompletableFuture a;

            public a_2(CompletableFuture<Response<Object>> future) {
                this.a = future;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                this.a.completeExceptionally(t);
            }

            /**
             * Network failures still complete exceptionally, but HTTP error statuses arrive as a
             * normal Response for the caller to inspect.
             */
            @Override
            public void onResponse(Call call, Response response) {
                this.a.complete(response);
            }
        }
    }

    /**
     * Ties cancelling the future to cancelling the underlying call.
     */
    private static final class b_2 extends CompletableFuture {
        private final Call a;

        b_2(Call call) {
            this.a = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Only cancel(true) reaches the call; cancel(false) cancels the future alone while the
            // request keeps running.
            if (mayInterruptIfRunning) {
                this.a.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // null lets Retrofit try other factories for any other return type.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (returnType instanceof ParameterizedType) {
            Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Example: CompletableFuture<User> has resultType User and goes to a_2;
            // CompletableFuture<Response<User>> goes on to c_2 with User as its response type.
            if (getRawType(resultType) != Response.class) {
                return new a_2(resultType);
            }
            if (resultType instanceof ParameterizedType) {
                return new c_2(getParameterUpperBound(0, (ParameterizedType) resultType));
            }
            // Reached by a raw Response with no type argument.
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // Reached by a raw CompletableFuture, which has no type argument to read.
        throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
    }
}
