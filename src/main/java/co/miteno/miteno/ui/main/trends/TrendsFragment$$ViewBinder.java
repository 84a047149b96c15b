/*
 * Binds TrendsFragment's layout views, click handlers and resource values through ButterKnife's
 * Finder, and returns an Unbinder that undoes the view part. bind fills each view field of the
 * fragment in one pass, wires the weekly, monthly and yearly buttons to the fragment's click
 * methods, and then reads string arrays and colors from the source's context. The three button
 * views are also kept in the ViewBindings object, because unbind needs them to detach their
 * listeners. Calling unbind a second time throws.
 */
package co.miteno.miteno.ui.main.trends;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TrendsFragment$$ViewBinder<T extends TrendsFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The bindings object is created first so that each clickable view can be stored on it as soon
    // as it is found.
    ViewBindings<T> bindings = createBinding(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout has no view
    // with this id, so a missing view shows up at bind time rather than as a later null. castView
    // fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.spinner_trends, "field 'mSpinnerTrends'");
    target.mSpinnerTrends = finder.castView(view, R.id.spinner_trends, "field 'mSpinnerTrends'");
    view = finder.findRequiredView(source, R.id.text_weekly, "field 'mTextWeekly' and method 'onWeeklyButtonClick'");
    target.mTextWeekly = finder.castView(view, R.id.text_weekly, "field 'mTextWeekly'");
    // Stored on the binding so that clearViews can detach the listener from this exact view
    // without reading the fragment's field.
    bindings.weeklyView = view;
    // DebouncingOnClickListener drops a click that arrives straight after another, so a quick
    // double tap reaches onWeeklyButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWeeklyButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_monthly, "field 'mTextMonthly' and method 'onMonthlyButtonClick'");
    target.mTextMonthly = finder.castView(view, R.id.text_monthly, "field 'mTextMonthly'");
    bindings.monthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMonthlyButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_yearly, "field 'mTextYearly' and method 'onYearlyButtonClick'");
    target.mTextYearly = finder.castView(view, R.id.text_yearly, "field 'mTextYearly'");
    bindings.yearlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onYearlyButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager_trends_charts, "field 'mViewPagerTrends'");
    target.mViewPagerTrends = finder.castView(view, R.id.view_pager_trends_charts, "field 'mViewPagerTrends'");
    view = finder.findRequiredView(source, R.id.layout_trends_chart_label, "field 'mLayoutChartLabels'");
    target.mLayoutChartLabels = finder.castView(view, R.id.layout_trends_chart_label, "field 'mLayoutChartLabels'");
    view = finder.findRequiredView(source, R.id.text_trends_date_label, "field 'mTextDateLabel'");
    target.mTextDateLabel = finder.castView(view, R.id.text_trends_date_label, "field 'mTextDateLabel'");
    view = finder.findRequiredView(source, R.id.text_trends_value_label, "field 'mTextValueLabel'");
    target.mTextValueLabel = finder.castView(view, R.id.text_trends_value_label, "field 'mTextValueLabel'");
    view = finder.findRequiredView(source, R.id.text_trends_value_unit_label, "field 'mTextValueUnitLabel'");
    target.mTextValueUnitLabel = finder.castView(view, R.id.text_trends_value_unit_label, "field 'mTextValueUnitLabel'");
    view = finder.findRequiredView(source, R.id.text_trends_tags_value_label, "field 'mTextTagValueLabel'");
    target.mTextTagValueLabel = finder.castView(view, R.id.text_trends_tags_value_label, "field 'mTextTagValueLabel'");
    view = finder.findRequiredView(source, R.id.text_trends_tags_value_unit_label, "field 'mTextTagValueUnitLabel'");
    target.mTextTagValueUnitLabel = finder.castView(view, R.id.text_trends_tags_value_unit_label, "field 'mTextTagValueUnitLabel'");
    // mView and mTagView are declared as plain View, so their values are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_trends_value, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.view_trends_tags_value, "field 'mTagView'");
    target.mTagView = view;
    // Non-view values come from the source's context, and the theme is passed to Utils.getColor so
    // that theme-aware color lookups resolve.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both tab name arrays are loaded here, and TrendsFragment.showTabs picks one of them by a
    // feature flag.
    target.mTrendsTabs = res.getStringArray(R.array.trends_tab_names);
    target.mTrendsTabsNoScores = res.getStringArray(R.array.trends_tab_names_no_scores);
    target.mButtonSelectedTextColor = Utils.getColor(res, theme, R.color.white);
    target.mButtonNotSelectedTextColor = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_STRONG);
    return bindings;
  }

  /**
   * Protected so that a subclass binder can return its own ViewBindings subclass, for example one
   * whose clearViews resets more fields.
   */
  protected ViewBindings<T> createBinding(T target) {
    return new ViewBindings<T>(target);
  }

  protected static class ViewBindings<T extends TrendsFragment> implements Unbinder {
    private T target;

    View weeklyView;

    View monthlyView;

    View yearlyView;

    protected ViewBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call lands here and throws instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      this.target = null;
    }

    /**
     * Only view references and the three click listeners are cleared; the arrays and colors read
     * in bind stay on the fragment.
     */
    protected void clearViews(T target) {
      target.mSpinnerTrends = null;

      weeklyView.setOnClickListener(null);
      target.mTextWeekly = null;

      monthlyView.setOnClickListener(null);
      target.mTextMonthly = null;

      yearlyView.setOnClickListener(null);
      target.mTextYearly = null;

      target.mViewPagerTrends = null;
      target.mLayoutChartLabels = null;
      target.mTextDateLabel = null;
      target.mTextValueLabel = null;
      target.mTextValueUnitLabel = null;
      target.mTextTagValueLabel = null;
      target.mTextTagValueUnitLabel = null;
      target.mView = null;
      target.mTagView = null;
    }
  }
}
