/*
 * Keyed implementation with no state, used by several VehicleMetric entries.
 */
package app.metric;

public final class PlainMetric implements Keyed {

}
