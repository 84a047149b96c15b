/*
 * Keyed implementation holding one label string, fixed at construction.
 */
package app.metric;

public class LabelMetric implements Keyed {
    private final String label;

    public LabelMetric(String label) {
        this.label = label;
    }
}
