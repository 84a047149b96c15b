/*
 * Serves a fixed strip of 200 chart pages for a ViewPager, where page 100 is the current period
 * and each step away is one period earlier or later. Each new chart gets the shared listener and
 * labels for the current mode. It is kept in a position-keyed map while it is live and is
 * announced through onPageShown, so data can be pushed in with setDailyData or setMonthlyData.
 * Those setters and getMaxValue reach only pages still in the map. A setMode call takes effect
 * when pages are rebound, which notifyDataSetChanged does for every live page.
 */
package app.trends;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import co.miteno.miteno.R;

import java.util.List;

import app.net2.DateUtils;

import app.trends4.TrendsChartView;

import androidx.viewpager.widget.PagerAdapter;

public class TrendsPagerAdapter extends PagerAdapter {
  private int mode = TrendsPresenter.MODE_WEEKLY;
  private final SparseArray<TrendsChartView> charts = new SparseArray<>();
  private final TrendsListener listener;

  public TrendsPagerAdapter(TrendsListener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    // 200 pages give offsets from -100 to 99 around the current period at position 100.
    return 200;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  // Removes the page's chart from the pager and forgets it.
  @Override
  public void destroyItem(ViewGroup parent, int position, Object object) {
    parent.removeView((TrendsChartView) object);
    // Dropping the map entry stops later data setters from writing into a chart that is no longer
    // in the pager.
    charts.remove(position);
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int position) {
    Context context = parent.getContext();
    TrendsChartView chart = new TrendsChartView(context);
    chart.listener = listener;
    bindChart(chart, position);
    parent.addView(chart);
    charts.put(position, chart);
    // The chart is announced after charts.put, so any setter reached from the listener already
    // finds it.
    listener.onPageShown(position);
    return chart;
  }

  @Override
  public void notifyDataSetChanged() {
    // Each live page is rebound so its labels follow the current mode, then re-announced so its
    // data can be supplied again.
    for (int i = 0; i < charts.size(); i++) {
      int key = charts.keyAt(i);
      TrendsChartView chart = charts.get(key);
      bindChart(chart, key);
      chart.invalidate();
      listener.onPageShown(key);
    }
    super.notifyDataSetChanged();
  }

  public double getMaxValue(int position) {
    TrendsChartView chart = charts.get(position);
    return chart != null ? chart.getMaxValue() : 0.0;
  }

  public void setMonthlyData(int position, List<List<Double>> values, List<List<Double>> highlightedValues, double maxValue) {
    TrendsChartView chart = charts.get(position);
    if (chart != null) {
      chart.setMonthlyValues(values);
      chart.setHighlightedMonthlyValues(highlightedValues);
      chart.setMaxValue(maxValue);
      chart.invalidate();
    }
  }

  public void setDailyData(int position, List<Double> values, List<Double> highlighted, double maxValue) {
    TrendsChartView chart = charts.get(position);
    if (chart != null) {
      chart.setValues(values);
      chart.setHighlightedValues(highlighted);
      chart.setMaxValue(maxValue);
      chart.invalidate();
    }
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  private void bindChart(TrendsChartView chart, int position) {
    Resources resources = chart.getContext().getResources();
    // Offset from the middle page; for example, position 97 is offset -3, three periods before the
    // current one.
    int offset = position - 100;
    String[] labelsTop, labelsBottom;
    chart.setMode(mode);
    switch (mode) {
      case TrendsPresenter.MODE_WEEKLY:
        labelsTop = DateUtils.getWeekDayLabels(offset);
        labelsBottom = DateUtils.getWeeklyLabels(resources);
        break;
      case TrendsPresenter.MODE_MONTHLY:
        labelsBottom = DateUtils.getMonthWeekLabels(offset);
        // Top labels are numbered to match the bottom labels: a month with five week labels gets
        // top labels formatted with 1 through 5.
        labelsTop = buildWeekLabels(resources, labelsBottom.length);
        break;
      case TrendsPresenter.MODE_YEARLY:
        labelsTop = null;
        labelsBottom = resources.getStringArray(R.array.trends_yearly_labels);
        break;
      default:
        // Unknown mode: no labels.
        labelsTop = null;
        labelsBottom = null;
    }
    chart.setTopLabels(labelsTop);
    chart.setBottomLabels(labelsBottom);
  }

  private String[] buildWeekLabels(Resources resources, int weekCount) {
    String[] labels = new String[weekCount];
    for (int i = 0; i < weekCount; i++) {
      labels[i] = resources.getString(R.string.trends_weekly_format, i + 1);
    }
    return labels;
  }
}
