/*
 * Keyed implementation holding one name string, fixed at construction.
 */
package app.metric;

public class NamedMetric implements Keyed {
    private final String name;

    public NamedMetric(String name) {
        this.name = name;
    }
}
