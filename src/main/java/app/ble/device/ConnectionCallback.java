package app.ble.device;

/**
 * Told how a firmware update of the dongle goes: an update waits to be installed, a step failed
 * (with a message for the user), or the update is installed.
 */
public interface ConnectionCallback {
    void onUpdatePending();

    void onFailure(String message);

    void onUpdateInstalled();
}
