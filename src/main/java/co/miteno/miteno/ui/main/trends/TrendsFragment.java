/*
 * Shows the trends screen as the view side of a Mosby MVP pair: TrendsPresenter decides what to
 * show and calls back the TrendsView methods here, while user input flows the other way.
 * onCreateView inflates and binds the layout, and onViewCreated tells the presenter to start. The
 * presenter is then expected to call showTabs, which builds the spinner and the chart pager and
 * asks for data. Period buttons, spinner choices and vehicle filter events all go to the
 * presenter, which answers with select, deselect, label and chart-data calls. View fields hold
 * views only between binding in onCreateView and unbind in onDestroyView.
 */
package co.miteno.miteno.ui.main.trends;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.miteno.miteno.R;
import co.miteno.miteno.VehicleCatalog;
import co.miteno.miteno.MiteNoApplication;
import co.miteno.miteno.services.SessionManager;
import co.miteno.miteno.utils.FeatureFlags;
import co.miteno.miteno.utils.view.LockableViewPager;
import co.miteno.miteno.widgets.TrendsChartLabelLayout;
import co.miteno.miteno.data.model.TrendsTab;
import co.miteno.miteno.ui.main.filter.FilterListener;

import java.util.List;

public class TrendsFragment extends com.hannesdorfmann.mosby3.mvp.MvpFragment<TrendsView, TrendsPresenter>
        implements TrendsView, FilterListener {

    /**
     * Both listeners are created once in the constructor and reused when the view is recreated;
     * they hold this fragment, not its views.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PageTabListener tabChangeListener;

    /**
     * Stays null until showTabs runs. refreshCharts checks for that, but setChartData,
     * setChartSeries and setChartPeriod assume it already exists.
     */
    ChartPagerAdapter pagerAdapter;

    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView.
     */
    Spinner mSpinnerTrends;
    TextView mTextWeekly;
    TextView mTextMonthly;
    TextView mTextYearly;
    LockableViewPager mViewPagerTrends;
    TrendsChartLabelLayout mLayoutChartLabels;
    TextView mTextDateLabel;
    TextView mTextValueLabel;
    TextView mTextValueUnitLabel;
    TextView mTextTagValueLabel;
    TextView mTextTagValueUnitLabel;
    View mView;
    View mTagView;

    /**
     * Tab names and button colors are also set at bind time, but from resources rather than views,
     * and unbind does not clear them.
     */
    String[] mTrendsTabs;
    String[] mTrendsTabsNoScores;

    int mButtonSelectedTextColor;
    int mButtonNotSelectedTextColor;

    private Unbinder unbinder;

    public TrendsFragment() {
        super();
        pageChangeListener = new PageChangeListener(this);
        tabChangeListener = new TabChangeListener(this);
    }

    public static TrendsFragment newInstance() {
        return new TrendsFragment();
    }

    @Override
    public TrendsPresenter createPresenter() {
        return new TrendsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trends, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getPresenter().onViewCreated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told while the view fields are still set; after unbind they are null,
        // and any view call would fail.
        getPresenter().onViewDestroyed();
        unbinder.unbind();
    }

    @Override
    public void refreshCharts() {
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    /**
     * Each period button only forwards the click to the presenter. Restyling happens when the
     * presenter calls back selectWeekly and the matching deselect methods.
     */
    public void onWeeklyButtonClick() {
        getPresenter().onWeeklyClicked();
    }

    public void onMonthlyButtonClick() {
        getPresenter().onMonthlyClicked();
    }

    public void onYearlyButtonClick() {
        getPresenter().onYearlyClicked();
    }

    @Override
    public void showTabs(TrendsTab mSelectedTrendsTab) {

        final ArrayAdapter<String> spinnerAdapter;
        // With the TRENDS_SCORES experiment on, the spinner lists mTrendsTabs; otherwise it lists
        // the names without scores.
        if (FeatureFlags.getInstance().isEnabled(FeatureFlags.Experiment.TRENDS_SCORES)) {
            spinnerAdapter = new TrendsSpinnerAdapter(getActivity(), mTrendsTabs);
        } else {
            spinnerAdapter = new TrendsSpinnerAdapter(getActivity(), mTrendsTabsNoScores);
        }

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerTrends.setAdapter(spinnerAdapter);
        // The enum ordinal is used as the spinner position, so the TrendsTab order must match the
        // order of entries in the chosen array. Passing false sets the selection without
        // animation.
        mSpinnerTrends.setSelection(mSelectedTrendsTab.ordinal(), false);
        mSpinnerTrends.setOnItemSelectedListener(new TrendsSpinnerListener(this));

        // A fresh adapter is made on each call and wired to tabChangeListener so that its pages
        // can report back to this fragment.
        pagerAdapter = new ChartPagerAdapter(tabChangeListener);
        mViewPagerTrends.setAdapter(pagerAdapter);
        // The pager opens on page 100, and setChartPeriod later jumps back to this same page.
        mViewPagerTrends.setCurrentItem(100);
        mViewPagerTrends.addOnPageChangeListener(pageChangeListener);

        // Data is requested only after the pager adapter exists, since the chart data callbacks
        // write into pagerAdapter.
        getPresenter().loadData();
    }


    @Override
    public void selectWeekly() {
        // Demo users also send an analytics event, with the same text for all three arguments.
        if (SessionManager.getInstance().isDemoUser()) {
            MiteNoApplication.getInstance().trackEvent("Demo - Trends weekly",
                    "Demo - Trends weekly", "Demo - Trends weekly");
        }
        styleSelectedButton(mTextWeekly);
    }

    @Override
    public void selectMonthly() {
        if (SessionManager.getInstance().isDemoUser()) {
            MiteNoApplication.getInstance().trackEvent("Demo - Trends Monthly",
                    "Demo - Trends Monthly", "Demo - Trends Monthly");
        }
        styleSelectedButton(mTextMonthly);
    }

    @Override
    public void selectYearly() {
        if (SessionManager.getInstance().isDemoUser()) {
            MiteNoApplication.getInstance().trackEvent("Demo - Trends Yearly",
                    "Demo - Trends Yearly", "Demo - Trends Yearly");
        }
        styleSelectedButton(mTextYearly);
    }

    @Override
    public void deselectWeekly() {
        styleUnselectedButton(mTextWeekly);
    }

    @Override
    public void deselectMonthly() {
        styleUnselectedButton(mTextMonthly);
    }

    @Override
    public void deselectYearly() {
        styleUnselectedButton(mTextYearly);
    }

    @Override
    public void setChartData(int chartIndex, List<Double> avgData, List<Double> medData, double yMax) {
        pagerAdapter.setData(chartIndex, avgData, medData, yMax);
    }

    @Override
    public void setChartSeries(int chartIndex, List<List<Double>> miteNoData, List<List<Double>> sideNavData, double yMax) {
        pagerAdapter.setSeries(chartIndex, miteNoData, sideNavData, yMax);
    }

    @Override
    public void setChartLabels(String bottomLabel, String middleLabel, String topLabel) {
        mLayoutChartLabels.setBottomLabel(bottomLabel);
        mLayoutChartLabels.setMiddleLabel(middleLabel);
        mLayoutChartLabels.setTopLabel(topLabel);
    }

    @Override
    public void setDateLabel(String dateString) {
        mTextDateLabel.setText(dateString);
    }

    @Override
    public void setValue(String value) {
        mTextValueLabel.setText(value);
    }

    @Override
    public void setValueUnit(String unit) {
        mTextValueUnitLabel.setText(unit);
    }

    @Override
    public void setTagValue(String value) {
        mTextTagValueLabel.setText(value);
    }

    @Override
    public void setTagValueUnit(String unit) {
        mTextTagValueUnitLabel.setText(unit);
    }

    /**
     * Hides or shows the tag value, its unit, mView and mTagView together; GONE also frees the
     * space they take in the layout.
     */
    @Override
    public void setTagVisible(boolean show) {
        mTextTagValueLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        mTextTagValueUnitLabel.setVisibility(show ? View.VISIBLE : View.GONE);

        mView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChartPeriod(int period) {
        // Jumps to page 100 without a scroll animation before the period changes, and refresh then
        // makes the pages redraw for the new period.
        mViewPagerTrends.setCurrentItem(100, false);
        pagerAdapter.setPeriod(period);
        pagerAdapter.refresh();
    }

    @Override
    public void showThisWeekLabel() {
        mTextDateLabel.setText(R.string.date_filter_this_week);
    }

    @Override
    public void showLastWeekLabel() {
        mTextDateLabel.setText(R.string.date_filter_last_week);
    }

    /**
     * A selected button gets the filled background and the selected text color;
     * styleUnselectedButton undoes both.
     */
    private void styleSelectedButton(TextView button) {
        button.setBackgroundResource(R.drawable.background_trends_button_filled);
        button.setTextColor(mButtonSelectedTextColor);
    }

    private void styleUnselectedButton(TextView button) {
        button.setBackgroundResource(R.drawable.background_trends_button);
        button.setTextColor(mButtonNotSelectedTextColor);
    }

    /**
     * A vehicle catalog change from the filter reloads all data through the presenter.
     */
    @Override
    public void onVehicleEvent(VehicleCatalog.CatalogEvent event) {
        getPresenter().loadData();
    }
}
