package app.trends;

import java.util.List;

/**
 * In-memory representation of trend data for a single time period (weekly, monthly, or yearly).
 */
@Deprecated
public class TrendsData {

  /**
   * One section of the response: its bar values plus the tagged subset.
   */
  public static class PeriodData {
    public double primaryValue;
    public double secondaryValue;
    public List<Double> values;
    public List<Double> highlightedValues;
  }

  /**
   * Cache entry for one fetched period. The totals feed the summary and maxValue sets the chart
   * scale.
   */
  public double primaryTotal;
  public double secondaryTotal;
  public double maxValue;
  public List<PeriodData> periods;
}
