/*
 * Callback that delivers received data as a type code plus a map of named values.
 */
package app.ble.device;

import java.util.Map;

public interface DataListener
{
    void onDataReceived(int type, Map<String, Object> data);
}
