/*
 * Screen operations the trends presenter calls: loading state, tag filters, vehicle list, mode and
 * filter indicators, titles, chart data, axis labels, and the summary's primary and secondary
 * values and units.
 */
package app.trends;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.metric.VehicleMetric;

import mvp.BaseView;

public interface TrendsView extends BaseView {
  void showLoading();

  void setFilterState(HashMap<String, Boolean> tagFilters);

  void setHasVehicles(boolean b);

  void setSelectedTab(int i);

  void setTitleToday();

  void setTitleYesterday();

  void showYearMode();

  void showMonthMode();

  void showWeekMode();

  void showYearFilter();

  void showMonthFilter();

  void showWeekFilter();

  void onTagRemoved(String code);

  void setTags(ArrayList<String> tags);

  void onTagAdded(String tag);

  void setTitle(String title);

  /**
   * The presenter passes true on a mode change, after resetting its own position to 100, and false
   * on reload.
   */
  void setMode(int mode, boolean resetPosition);

  void setWeeklyChart(int position, List<Double> values, List<Double> highlightedValues, double maxValue);

  void setMonthlyChart(int selectedPosition, List<List<Double>> values, List<List<Double>> highlightedValues, double maxValue);

  void refreshChart();

  /**
   * The presenter passes the bottom, middle and top axis values in this order: 0, half the
   * maximum, then the maximum.
   */
  void setAxisLabels(String secondaryYLabel, String primaryYLabel, String scaleLabel);

  void setVehicles(List<String> names);

  void setEconomyUnit(VehicleMetric metric);

  void setPrimaryValue(String s);

  void setPrimaryUnit(String s);

  void setSecondaryValue(String s);

  void setSecondaryUnit(String s);
}
