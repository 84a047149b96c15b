/*
 * Implements Keyed with a label fixed at construction.
 */
package app.responses;

import app.metric.Keyed;

public class LabeledSource implements Keyed {
	private final String label;

	public LabeledSource(String label) {
		super();
		this.label = label;
	}

	
}
