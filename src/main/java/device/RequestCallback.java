/*
 * Reports the outcome of a device request as success or failure.
 */
package device;

public interface RequestCallback {
    void onSuccess();

    void onFailure();
}
