// Stand-in for the Salesforce service SDK's Async (not on the public registry): a one-shot result
// or error that handlers receive, at once when it is already there, else when it arrives.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

public class Async<T> {
    public interface ResultHandler<T> {
        void handleResult(Async<?> async, T result);
    }

    public interface ErrorHandler {
        void handleError(Async<?> async, Throwable throwable);
    }

    private final List<ResultHandler<T>> resultHandlers = new ArrayList<>();
    private final List<ErrorHandler> errorHandlers = new ArrayList<>();
    private T result;
    private Throwable error;

    public Async<T> onResult(ResultHandler<T> handler) {
        if (result != null) {
            handler.handleResult(this, result);
        } else if (error == null) {
            resultHandlers.add(handler);
        }
        return this;
    }

    public Async<T> onError(ErrorHandler handler) {
        if (error != null) {
            handler.handleError(this, error);
        } else if (result == null) {
            errorHandlers.add(handler);
        }
        return this;
    }

    public void setResult(T value) {
        if (result != null || error != null) return;
        result = value;
        for (ResultHandler<T> handler : resultHandlers) handler.handleResult(this, value);
        resultHandlers.clear();
        errorHandlers.clear();
    }

    public void setError(Throwable throwable) {
        if (result != null || error != null) return;
        error = throwable;
        for (ErrorHandler handler : errorHandlers) handler.handleError(this, throwable);
        resultHandlers.clear();
        errorHandlers.clear();
    }
}
