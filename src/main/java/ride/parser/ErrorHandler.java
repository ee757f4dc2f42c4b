package ride.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps an endpoint's parameters in the body the backend reads: {"api": name, "reqObj": {...}}.
 */
public class ErrorHandler {

  public HashMap<String, Object> buildRequest(String api, Map<String, Object> reqObj) {
    HashMap<String, Object> request = new HashMap<>();
    request.put("api", api);
    request.put("reqObj", reqObj);
    return request;
  }
}
