/*
 * Listener that receives an Outcome together with an Exception and an ErrorInfo.
 */
package app.callbacks;

import api.responses.ErrorInfo;

public interface ErrorCallback {
    void onError(Outcome outcome, Exception error, ErrorInfo errorInfo);
}
