package ride.parser;

/**
 * Receives either one parsed result or an error message.
 */
public interface ResultCallback<T> {

  void onResult(T data) ;

  void onError(String errorResponse);
}
