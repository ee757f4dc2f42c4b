package ride.parser;

/**
 * Receives either one parsed result or an error, both as untyped objects.
 */
public interface ResultCallback {

  void onResult(Object data) ;

  void onError(Object errorResponse);
}
