package callback;

import com.alranor.core.network.ResponseException;

/**
 * Receives the result of an auth request: the response, or the failure wrapped in a
 * ResponseException.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(ResponseException exception);
}
