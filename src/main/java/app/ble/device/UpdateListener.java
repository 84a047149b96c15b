/*
 * Reports update state changes, errors, messages, the version, and completion with a flag saying
 * whether an update happened.
 */
package app.ble.device;

public interface UpdateListener {
    void onStateChanged(UpdateState state);
    void onError(String error);
    void onMessage(String message);
    void onVersion(String version);
    void onDone(boolean updated);

    enum UpdateState {
        Unknown, Starting, Downloading, Installing
    }
}
