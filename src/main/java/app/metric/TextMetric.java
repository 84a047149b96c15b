/*
 * Keyed implementation holding one text string, fixed at construction.
 */
package app.metric;

public class TextMetric implements Keyed {
    private final String text;

    public TextMetric(String text) {
        this.text = text;
    }
}
