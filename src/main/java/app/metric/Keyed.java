package app.metric;

/**
 * Where a {@link VehicleMetric}'s value comes from: a label, a name or a text key that names it,
 * or nothing ({@link PlainMetric}).
 */
public interface Keyed {
}
