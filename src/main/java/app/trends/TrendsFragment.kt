/*
 * Shows the trends screen as the passive view of a TrendsPresenter. It inflates and binds the
 * layout, then forwards metric spinner, vehicle spinner, period button, chart and tag events to
 * the presenter. The presenter calls back through the TrendsView methods to fill labels, charts,
 * vehicles and tags. Call order matters: onViewCreated builds the vehicles adapter before
 * presenter.attach(), showLoading creates the tag adapter, and setEconomyUnit builds the chart
 * pager adapter. Until each of those runs, the setters that use that nullable adapter quietly do
 * nothing. In demo mode, chart taps and period filter changes are also logged as analytics
 * actions.
 */
package app.trends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.concurrent.FeatureSettings
import app.datastore2.SessionManager as AppContainer
import app.listeners.ItemSelectedListener
import app.main.setupNestedScrollViewForDemoBanner
import app.metric.VehicleMetric
import mvp.MvpFragment as BaseMvpFragment
import app.tags3.TagAdapter2 as TagAdapter
import app.tags3.TagListener
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.utils.view.LockableViewPager
import co.miteno.miteno.widgets.TrendsChartLabelLayout
import com.google.android.flexbox.FlexboxLayoutManager

class TrendsFragment : BaseMvpFragment<TrendsView, TrendsPresenter>(), TrendsView {
    /**
     * All views below are bound in onCreateView, and touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainScroll: NestedScrollView
    private lateinit var trendsSpinner: Spinner
    private lateinit var textWeekly: TextView
    private lateinit var textMonthly: TextView
    private lateinit var textYearly: TextView
    private lateinit var viewPagerTrends: LockableViewPager
    private lateinit var layoutChartLabels: TrendsChartLabelLayout
    private lateinit var textDateLabel: TextView
    private lateinit var textValueLabel: TextView
    private lateinit var textValueUnitLabel: TextView
    private lateinit var textTagValueLabel: TextView
    private lateinit var textTagValueUnitLabel: TextView
    private lateinit var viewValue: View
    private lateinit var vehiclesSpinner: Spinner
    private lateinit var tagView: View
    private lateinit var tagList: RecyclerView
    private lateinit var mainLayout: View

    /**
     * Created in showLoading; setTags, setFilterState, onTagAdded and onTagRemoved do nothing
     * while it is null.
     */
    private var tagAdapter: TagAdapter? = null

    /**
     * Chart callbacks handed to TrendsPagerAdapter when setEconomyUnit builds it; each one routes
     * to the presenter, except highlight changes, which go to the pager's swipe lock.
     */
    private val chartListener = object: TrendsListener {
        override fun onBarClicked(index: Int) {
            // In demo mode a bar tap is logged as an analytics action before the presenter updates
            // the shown value.
            if (AppContainer.getInstance().isDemoMode) {
                MiteNoApplication.instance().logActionEvent(
                        "demo_trends_chart_type",
                        "Demo - Trends chart type",
                        "Demo - Trends chart type"
                )
            }
            presenter.updateValueAt(index)
        }
        override fun onBarSelected(chartIndex: Int, index: Int) {
            presenter.updateValuesAt(chartIndex, index)
        }
        override fun onHighlightChanged(highlight: Boolean) {
            // While a bar is highlighted, swiping between chart pages is locked so a drag stays on
            // the bar; it unlocks when highlight becomes false.
            viewPagerTrends.setSwipeLocked(highlight)
        }
        override fun onDataLoaded() {
            presenter.refresh()
        }

        override fun onPageShown(page: Int) {
            presenter.refreshPage(page)
        }
    }
    /**
     * Built in setEconomyUnit; setMode, setWeeklyChart, setMonthlyChart and refreshChart do
     * nothing until then.
     */
    private var chartAdapter: TrendsPagerAdapter? = null
    private var vehiclesAdapter: ArrayAdapter<String>? = null
    private val pageChangeListener = object: ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The !! holds because this listener is only registered after chartAdapter is assigned
            // in setEconomyUnit; the new page's maximum value is passed along with its position.
            presenter.setPosition(position, chartAdapter!!.getMaxValue(position))
        }
    }
    /**
     * Forwards tag taps from the tag list adapter to the presenter by tag name; closing a tag has
     * no effect here.
     */
    private val tagListener = object: TagListener {
        override fun onTagUnselected(tagName: String) {
            presenter.selectTag(tagName)
        }
        override fun onTagSelected(tagName: String) {
            presenter.deselectTag(tagName)
        }
        override fun onTagClosed(tagName: String) {
            // no-op
        }
    }
    /**
     * Resets a period button to the outlined background and strong theme text color; used by
     * showWeekMode, showMonthMode and showYearMode.
     */
    private fun styleButtonNormal(view: TextView) {
        val color = ContextCompat.getColor(requireContext(), R.color
                .APP_THEME_TEXT_STRONG)
        view.setBackgroundResource(R.drawable.background_trends_button)
        view.setTextColor(color)
    }

    /**
     * Marks a period button as active with the filled background and white text; used by the
     * show*Filter methods.
     */
    private fun styleButtonSelected(view: TextView) {
        val textColorSelected = ContextCompat.getColor(requireContext(), R.color.white)
        view.setBackgroundResource(R.drawable.background_trends_button_filled)
        view.setTextColor(textColorSelected)
    }

    /**
     * The period buttons only ask the presenter; their styling is done later by the show*Filter
     * and show*Mode callbacks.
     */
    private fun selectWeekly() = presenter.showWeekly()
    private fun selectMonthly() = presenter.showMonthly()
    private fun selectYearly() = presenter.showYearly()

    override fun setTitleToday() {
        textDateLabel.setText(R.string.date_filter_this_week)
    }
    override fun setTitleYesterday() {
        textDateLabel.setText(R.string.date_filter_last_week)
    }

    override fun setPrimaryUnit(label: String) {
        textValueUnitLabel.text = label
    }

    override fun setSecondaryUnit(label: String) {
        textTagValueUnitLabel.text = label
    }


    /**
     * Inflates without attaching to the container, binds every lateinit view and wires the three
     * period buttons to the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView =  inflater.inflate(R.layout.fragment_trends, container, false)

        mainScroll = fragmentView.findViewById(R.id.main_scroll)
        trendsSpinner = fragmentView.findViewById(R.id.spinner_trends)
        textWeekly = fragmentView.findViewById(R.id.text_weekly)
        textMonthly = fragmentView.findViewById(R.id.text_monthly)
        textYearly = fragmentView.findViewById(R.id.text_yearly)
        viewPagerTrends = fragmentView.findViewById(R.id.view_pager_trends_charts)
        layoutChartLabels = fragmentView.findViewById(R.id.layout_trends_chart_label)
        textDateLabel = fragmentView.findViewById(R.id.text_trends_date_label)
        textValueLabel = fragmentView.findViewById(R.id.text_trends_value_label)
        textValueUnitLabel = fragmentView.findViewById(R.id.text_trends_value_unit_label)
        textTagValueLabel = fragmentView.findViewById(R.id.text_trends_tags_value_label)
        textTagValueUnitLabel = fragmentView.findViewById(R.id.text_trends_tags_value_unit_label)
        viewValue = fragmentView.findViewById(R.id.view_trends_value)
        vehiclesSpinner = fragmentView.findViewById(R.id.spinner_vehicles)
        tagView = fragmentView.findViewById(R.id.view_trends_tags_value)
        tagList = fragmentView.findViewById(R.id.list_tag)
        mainLayout = fragmentView.findViewById(R.id.main_layout)
        textWeekly.setOnClickListener { selectWeekly() }
        textMonthly.setOnClickListener { selectMonthly() }
        textYearly.setOnClickListener { selectYearly() }
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here ties the presenter's link to this view's lifecycle rather than to the
        // fragment's.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The vehicles adapter must exist before presenter.attach(), because setVehicles does
        // nothing while vehiclesAdapter is null.
        setupVehiclesSpinner()
        presenter.attach()
    }

    private fun setupVehiclesSpinner() {
        // Starts empty and is filled by setVehicles, so a spinner position indexes into the list
        // order given there.
        vehiclesAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner_vehicles)
        vehiclesAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        vehiclesSpinner.adapter = vehiclesAdapter
        vehiclesSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.selectVehicle(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Sets up the tag list with a wrapping FlexboxLayoutManager and a new TagAdapter, replacing
     * any earlier adapter together with its checked states, then adjusts the scroll view for the
     * demo banner.
     */
    override fun showLoading() {
        tagList.layoutManager = FlexboxLayoutManager(context)
        tagAdapter = TagAdapter(tagListener)
        tagList.adapter = tagAdapter
        setupNestedScrollViewForDemoBanner(mainScroll)

    }
    /**
     * Rebuilds the metric spinner, the chart pager and their listeners for the given metric, then
     * asks the presenter to reload; each call replaces the previous adapters.
     */
    override fun setEconomyUnit(trends: VehicleMetric) {
        // The TRENDS_SCORES flag picks which name array fills the spinner, and the position
        // mapping below has to line up with that array.
        val trendsSpinnerAdapter: TrendsSpinnerAdapter = if (FeatureSettings.create()
                        .isEnabled(FeatureSettings.Feature.TRENDS_SCORES)) {
            val names = requireContext().resources.getStringArray(R.array.trends_tab_names)
            TrendsSpinnerAdapter(activity, names)
        } else {
            val names = requireContext().resources.getStringArray(R.array.trends_tab_names_no_scores)
            TrendsSpinnerAdapter(activity, names)
        }
        trendsSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item)
        trendsSpinner.adapter = trendsSpinnerAdapter
        // Maps the metric to a spinner position: with TRENDS_SCORES off, ordinals above 5 move
        // down by 3, so ordinal 9 selects position 6, while ordinals 0 to 5 map to themselves.
        val selection = if (!FeatureSettings.create().isEnabled(FeatureSettings.Feature.TRENDS_SCORES) && trends.ordinal > 5) {
            trends.ordinal - 3
        } else {
            trends.ordinal
        }
        // Passing false skips the selection animation; the listener below is assigned only after
        // this selection is made.
        trendsSpinner.setSelection(selection, false)
        // Reverse of the mapping above: with TRENDS_SCORES off, position 6 becomes VehicleMetric
        // index 9, so ordinals 6 to 8 cannot be chosen from this spinner.
        trendsSpinner.onItemSelectedListener = object: ItemSelectedListener() {
            private val skipFrom = 5
            private val skipBy = 3

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With TRENDS_SCORES off the list is shorter, so later positions are shifted back onto VehicleMetric
                val extendedPosition = if (!FeatureSettings.create().isEnabled(FeatureSettings.Feature.TRENDS_SCORES) && position > skipFrom) {
                    position + skipBy
                } else {
                    position
                }
                // values() indexing throws if the mapped position is past the enum's end, so the
                // name arrays and VehicleMetric must stay aligned.
                presenter.setEconomyUnit(VehicleMetric.values()[extendedPosition])
            }
        }

        chartAdapter = TrendsPagerAdapter(chartListener)
        viewPagerTrends.adapter = chartAdapter
        // Starts on page 100, the same page setMode returns to when animate is true.
        viewPagerTrends.currentItem = 100
        // Removing first keeps a single registration when setEconomyUnit runs more than once.
        viewPagerTrends.removeOnPageChangeListener(pageChangeListener)
        viewPagerTrends.addOnPageChangeListener(pageChangeListener)
        // Reload runs only after both adapters and all listeners are in place.
        presenter.reload()
        // Keep focus off the tag list and move it to the main layout
        tagList.isFocusable = false
        mainLayout.requestFocus()


    }
    /**
     * Replaces the whole vehicle list; does nothing if called before setupVehiclesSpinner.
     */
    override fun setVehicles(vehiclesNames: List<String>) {
        vehiclesAdapter?.clear()
        vehiclesAdapter?.addAll(vehiclesNames)
        vehiclesAdapter?.notifyDataSetChanged()
    }
    override fun setTitle(label: String) {
        textDateLabel.text = label
    }
    override fun setPrimaryValue(label: String) {
        textValueLabel.text = label
    }
    override fun setSecondaryValue(label: String) {
        textTagValueLabel.text = label
    }
    override fun setAxisLabels(labelBottom: String, labelMiddle: String, labelTop: String) {
        layoutChartLabels.setBottomLabel(labelBottom)
        layoutChartLabels.setMiddleLabel(labelMiddle)
        layoutChartLabels.setTopLabel(labelTop)
    }
    /**
     * With animate true, the pager jumps back to page 100 without scrolling before the new mode is
     * applied and the pages are redrawn.
     */
    override fun setMode(mode: Int, animate: Boolean) {
        if (animate) {
            viewPagerTrends.setCurrentItem(100, false)
        }
        chartAdapter?.setMode(mode)
        chartAdapter?.notifyDataSetChanged()
    }
    override fun setSelectedTab(selectedTab: Int) {
        // Selecting by position fires onItemSelected, and so presenter.selectVehicle, when the
        // position actually changes.
        vehiclesSpinner.setSelection(selectedTab)
    }
    /**
     * The secondary value, its unit, the value view and the tag section are shown or hidden
     * together.
     */
    override fun setHasVehicles(hasVehicles: Boolean) {
        textTagValueLabel.visibility = if (hasVehicles) View.VISIBLE else View.GONE
        textTagValueUnitLabel.visibility = if (hasVehicles) View.VISIBLE else View.GONE
        viewValue.visibility = if (hasVehicles) View.VISIBLE else View.GONE
        tagView.visibility = if (hasVehicles) View.VISIBLE else View.GONE
    }
    override fun showWeekMode() {
        styleButtonNormal(textWeekly)
    }
    override fun showMonthMode() {
        styleButtonNormal(textMonthly)
    }
    override fun showYearMode() {
        styleButtonNormal(textYearly)
    }
    override fun showWeekFilter() {
        // In demo mode the filter change is logged before the button is styled as selected; the
        // month and year versions follow the same pattern.
        if (AppContainer.getInstance().isDemoMode) {
            MiteNoApplication.instance().logActionEvent(
                    "demo_trends_weekly",
                    "Demo - Trends weekly",
                    "Demo - Trends weekly"
            )
        }
        styleButtonSelected(textWeekly)

    }
    override fun showMonthFilter() {
        if (AppContainer.getInstance().isDemoMode) {
            MiteNoApplication.instance().logActionEvent(
                    "demo_trends_monthly",
                    "Demo - Trends Monthly",
                    "Demo - Trends Monthly"
            )
        }
        styleButtonSelected(textMonthly)
    }
    override fun showYearFilter() {
        if (AppContainer.getInstance().isDemoMode) {
            MiteNoApplication.instance().logActionEvent(
                    "demo_trends_yearly",
                    "Demo - Trends Yearly",
                    "Demo - Trends Yearly"
            )
        }
        styleButtonSelected(textYearly)
    }
    override fun setWeeklyChart(scoreChartIndex: Int, values: List<Double>, tagsValues: List<Double>, maximumValue: Double) {
        chartAdapter?.setDailyData(scoreChartIndex, values, tagsValues, maximumValue)
    }

    override fun setMonthlyChart(scoreChartIndex: Int, values: List<List<Double>>, tagsValues: List<List<Double>>, maximumValue: Double) {
        chartAdapter?.setMonthlyData(scoreChartIndex, values, tagsValues, maximumValue)
    }

    override fun refreshChart() {
        chartAdapter?.notifyDataSetChanged()
    }

    override fun onTagAdded(tagName: String) {
        tagAdapter?.checkTag(tagName)
    }

    override fun onTagRemoved(tagName: String) {
        tagAdapter?.uncheckTag(tagName)
    }


    /**
     * Checked state per tag name, applied to the adapter created in showLoading.
     */
    override fun setFilterState(tagStates: HashMap<String, Boolean>) {
        tagAdapter?.setCheckedStates(tagStates)
    }

    override fun setTags(tags: ArrayList<String>) {
        // Replaces the tag names, then notifies so the flexbox list redraws.
        tagAdapter?.setTags(tags)
        tagAdapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): TrendsPresenter =
        TrendsPresenter()

    companion object Factory {
        // Creates the fragment with no arguments, leaving all its data to the presenter.
        fun newInstance(): TrendsFragment =
                TrendsFragment()
    }
}
