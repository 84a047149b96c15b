/*
 * Pairs a TripListener with a string key so listeners can be found and removed by that key later.
 */
package app.trip2;

public class ListenerEntry {
    private final TripListener listener;
    private final String key;

    public ListenerEntry(TripListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    public TripListener getListener() {
        return listener;
    }

    public String getKey() {
        return key;
    }
}
