/*
 * Receives a request result code, 0 for success or 2 for failure, with optional data.
 */
package app.auth;

import java.util.Map;

public interface ProductControlCallback {
  void onResult(int what, Map<String, Object> data);
  }
