/*
 * Drives the trends screen. It turns a pager position into a week, month or year, reads that
 * period's figures from an in-memory cache keyed by the period's earliest date, and pushes charts,
 * titles, axis labels and summary values to the view. A cache miss returns an empty chart and
 * starts a background request. Results reach onTrendsLoaded only through the stream subscribed in
 * attach, which caches them and asks the view to redraw, so a later read finds them. Mode, unit,
 * vehicle and tag changes clear the cache, so the next reads fetch again. attach loads the vehicle
 * list that selectVehicle indexes into.
 */
package app.trends;

import app.net2.DateUtils;

import app.vehicle3.Customer;
import app.vehicle3.Vehicle2;

import app.di.AppUtilsKt;
import app.di.ServiceLocator;

import app.usecase.tags.ObserveTags;

import app.repository2.RealmVehiclesRepository;

import app.datastore2.RealmRepository;

import app.metric.VehicleMetric;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import trends2.FetchTrends;
import trends2.ObserveTrends;
import trends2.TrendRequestModel;

import trends.domain.TrendsDomain;

import mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import logging.Logger2;

import kotlin.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;

public class TrendsPresenter extends BasePresenter<TrendsView> {
  private List<Vehicle2> vehicles;
  private Vehicle2 selectedVehicle;
  private final RealmVehiclesRepository settingsRepository = ServiceLocator.getService(RealmVehiclesRepository.class);
  private final FetchTrends fuelApi = ServiceLocator.getService(FetchTrends.class);
  private final ObserveTrends statsApi = ServiceLocator.getService(ObserveTrends.class);
  private final ObserveTags userConfig = ServiceLocator.getService(ObserveTags.class);
  private final CompositeDisposable dataSubscriptions = new CompositeDisposable();
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private int mode = 0;
  private VehicleMetric economyUnit = VehicleMetric.economy;

  /**
   * Chart lists for one page. The constructor stores its first list in highlighted and its second
   * in values. getValues returns the first entry of highlighted, and getHighlightedValues returns
   * the first entry of values. Both return a new empty list when the outer list is empty.
   */
  public class ChartData {
    List<List<Double>> highlighted;
    List<List<Double>> values;
    double maxValue;

    public ChartData(List<List<Double>> x, List<List<Double>> y, double maxValue) {

      this.highlighted = x;
      this.values = y;
      this.maxValue = maxValue;
    }

    public List<Double> getHighlightedValues() {
      if (values.size() > 0)
        return values.get(0);

      return new ArrayList<>();
    }

    public List<Double> getValues() {
      if (highlighted.size() > 0)
        return highlighted.get(0);

      return new ArrayList<>();
    }
  }

  /**
   * Keys are the period's earliest date formatted as yyyy-MM-dd. A week and a month that start on
   * the same day share a key, which is one reason a mode change clears this map.
   */
  private final HashMap<String, TrendsData> dataCache = new HashMap<>();
  public static final int MODE_WEEKLY = 0;
  public static final int MODE_MONTHLY = 1;
  public static final int MODE_YEARLY = 2;
  private static final String ISO_DATE = "yyyy-MM-dd";

  private boolean attached = false;
  /**
   * Position 100 is the current period; every method here uses position minus 100 as the offset.
   */
  private int selectedPosition = 100;
  /**
   * Cache writes and reads both format dates through this one formatter, so their keys agree. The
   * initializer block sets the zone to UTC before any use.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat(ISO_DATE, Locale.US) {{
    setTimeZone(TimeZone.getTimeZone("UTC"));
  }};

  private final ArrayList<String> tags = new ArrayList<>();
  /**
   * Maps a tag code to whether its filter is on. loadTags seeds false, and loadFilterState then
   * sets stored enabled tags to true.
   */
  private final HashMap<String, Boolean> tagFilters = new HashMap<>();

  private double updateWeeklyChart(int position) {
    ChartData data = getWeeklyChartData(position);
    getView().setWeeklyChart(position, data.getValues(), data.getHighlightedValues(), data.maxValue);
    return data.maxValue;
  }

  /**
   * Yearly pages share the weekly path: getDates supplies the year's month ranges instead of week
   * days. The returned maximum feeds the axis labels.
   */
  private double refreshChart(int position) {
    updateSummary(position);
    return mode == MODE_MONTHLY ? updateMonthlyChart(position) : updateWeeklyChart(position);
  }

  private double updateMonthlyChart(int position) {
    ChartData data = getMonthlyChartData(position);
    getView().setMonthlyChart(position, data.highlighted, data.values, data.maxValue);
    return data.maxValue;
  }

  private void updateSummary(int position) {
    // Only the selected page writes the summary, so neighbouring pages being refreshed cannot
    // overwrite it. An empty date array or a cache miss leaves the shown summary unchanged.
    if (mode != MODE_MONTHLY) {
      if (selectedPosition == position) {
        Date[] dates = getDates(position);
        if (dates.length > 0) {
          Date first = Collections.min(Arrays.asList(dates));
          String key = dateFormat.format(first);
          TrendsData entry = dataCache.get(key);
          if (entry != null) {
            getView().setPrimaryValue(economyUnit.formatFull(entry.primaryTotal));
            getView().setPrimaryUnit(economyUnit.unitLabel(entry.primaryTotal));
            getView().setSecondaryValue(economyUnit.formatFull(entry.secondaryTotal));
            getView().setSecondaryUnit(economyUnit.unitLabel(entry.secondaryTotal));
          }
        }
      }
    } else {
      if (selectedPosition == position) {
        // The earliest date across all of the month's week ranges forms the key, the same key
        // buildChartData uses for that page.
        Date[][] dates = DateUtils.getMonthWeekRanges(position - 100);
        List<Date> firsts = new ArrayList<>();
        for (int i = 0; i < dates.length; i++) {
          firsts.add(Collections.min(Arrays.asList(dates[i])));
        }

        Date first = Collections.min(firsts);
        TrendsData entry = findEntry(first);
        if (entry != null) {
          getView().setPrimaryValue(economyUnit.formatFull(entry.primaryTotal));
          getView().setPrimaryUnit(economyUnit.unitLabel(entry.primaryTotal));
          getView().setSecondaryValue(economyUnit.formatFull(entry.secondaryTotal));
          getView().setSecondaryUnit(economyUnit.unitLabel(entry.secondaryTotal));
        }
      }
    }
  }

  private TrendsData findEntry(Date first) {
    String key = dateFormat.format(first);
    return dataCache.get(key);
  }

  public void reload() {
    dataCache.clear();
    updateModeIcon();
    updateFilterIcons(mode);
    // Passing false for resetPosition keeps the current page, unlike changeMode.
    getView().setMode(mode, false);
  }

  private void changeMode(int mode) {
    // Nothing happens when the mode is already active, so the cache and position survive a
    // repeated tap.
    if (this.mode != mode) {
      dataCache.clear();
      // The view returns to the current period because an offset means a different span in each
      // mode.
      selectedPosition = 100;
      updateModeIcon();
      updateFilterIcons(mode);
      this.mode = mode;
      // this.mode must be assigned before updateTitle, which chooses the title format from it.
      updateTitle(selectedPosition);
      getView().setMode(this.mode, true);
    }
  }

  private void updateFilterIcons(int mode) {
    switch (mode) {
      case MODE_WEEKLY:
        getView().showWeekFilter();
        break;
      case MODE_MONTHLY:
        getView().showMonthFilter();
        break;
      case MODE_YEARLY:
        getView().showYearFilter();
        break;
    }
  }

  private void updateAxisLabels(double max) {
    // With no data, max is 0; falling back to the unit's scale keeps every tick from reading 0.
    // The labels are 0, half and full, so max 12 gives 0, 6 and 12 in compact form.
    if (max == 0.0)
      max = economyUnit.getScale();


    getView().setAxisLabels(economyUnit.formatCompact(0.0), economyUnit.formatCompact(max / 2.0), economyUnit.formatCompact(max));
  }

  private void updateAxisIfSelected(int position, double value) {
    if (selectedPosition == position) {
      updateAxisLabels(value);
    }
  }

  public void refreshPage(int position) {
    // The axis follows only the selected page, so other pages refreshed by the pager leave it
    // alone.
    updateAxisIfSelected(position, refreshChart(position));
  }

  /**
   * Sets the position.
   *
   * @param position to set as selected position
   * @param maxValue highest chart value, used for the axis labels
   */
  public void setPosition(int position, double maxValue) {
    // The summary is read from the cache for the new position; on a miss, the previous values stay
    // in place.
    selectedPosition = position;
    updateTitle(selectedPosition);
    updateAxisLabels(maxValue);
    updateSummary(position);
  }

  private void updateModeIcon() {
    switch (mode) {
      case MODE_WEEKLY:
        getView().showWeekMode();
        break;
      case MODE_MONTHLY:
        getView().showMonthMode();
        break;
      case MODE_YEARLY:
        getView().showYearMode();
        break;
    }
  }

  private void updateDayTitle(int offset) {
    Date weekStart = DateUtils.getStartOfWeekOffset(offset);
    // The title spans from the week start for the offset to one week later.
    String title = DateUtils.formatDateRange(weekStart, DateUtils.plusOneWeek(weekStart));
    getView().setTitle(title);
  }

  private void loadTags() {
    tags.clear();
    // Each general tag starts unfiltered here; stored states are applied afterwards by
    // loadFilterState.
    for (String genericTag : TrendsPresenterExtensionsKt.getGeneralTagsJava(userConfig)) {
      tags.add(genericTag);
      tagFilters.put(genericTag, false);
    }
  }

  private void updateTitle(int position) {
    int offset = position - 100;
    switch (mode) {
      case MODE_WEEKLY:
        updateWeekTitle(offset);

        break;
      case MODE_MONTHLY:
        updateMonthTitle(offset);

        break;
      case MODE_YEARLY:
        updateYearTitle(offset);
        break;
    }
  }

  private void updateMonthTitle(int offset) {
    String title = DateUtils.getMonthName(offset);
    getView().setTitle(title);
  }

  private void updateWeekTitle(int offset) {
    // Offsets 0 and -1 get fixed titles; any other offset shows a date range.
    if (offset == 0) {
      getView().setTitleToday();
    } else if (offset == -1) {
      getView().setTitleYesterday();
    } else {
      updateDayTitle(offset);
    }
  }

  private void updateYearTitle(int offset) {
    String title = DateUtils.getYearLabel(offset);
    getView().setTitle(title);
  }

  private ChartData getWeeklyChartData(int position) {
    Date[] dates = getDates(position);
    if (dates.length > 0) {

      Date first = Collections.min(Arrays.asList(dates));
      String key = dateFormat.format(first);
      TrendsData entry = dataCache.get(key);
      if (entry != null) {
        return buildEntryData(entry);
      } else {
        // On a miss, the empty chart is returned now and a request goes out with the current unit
        // and mode. Each miss sends its own request.
        fetchTrends(first, economyUnit.toString(), mode);
      }
    }
    return new ChartData(new ArrayList<>(), new ArrayList<>(), 0);
  }

  private Date[] getDates(int position) {
    // Every mode other than weekly maps to the year's month ranges.
    if (mode == MODE_WEEKLY)
      return DateUtils.getWeekDates(position - 100);

    return DateUtils.getYearMonthRanges(position - 100);
  }

  private ChartData getMonthlyChartData(int position) {
    return buildChartData(DateUtils.getMonthWeekRanges(position - 100));
  }

  private ChartData buildChartData(Date[][] dateRanges) {
    List<List<Double>> x = new ArrayList<>();
    List<List<Double>> y = new ArrayList<>();
    List<Date> firsts = new ArrayList<>();
    for (int i = 0; i < dateRanges.length; i++) {
      // The key is the earliest start among the ranges. For example, if the ranges start on the
      // 1st, 8th, 15th, 22nd and 29th, the key is the 1st.
      firsts.add(Collections.min(Arrays.asList(dateRanges[i])));
    }

    Date first = Collections.min(firsts);
    double maxValue = 0.0;
    TrendsData entry = findEntry(first);
    // One inner list is added per period, so a monthly chart draws every week. An entry without
    // periods counts as a miss and triggers another fetch.
    if (entry != null && entry.periods != null) {
      maxValue = entry.maxValue;
      for (int i = 0; i < entry.periods.size(); i++)
        x.add(entry.periods.get(i).values);

      for (int i = 0; i < entry.periods.size(); i++)
        y.add(entry.periods.get(i).highlightedValues);

      return new ChartData(x, y, maxValue);
    }

    fetchTrends(first, economyUnit.toString(), mode);
    return new ChartData(x, y, maxValue);
  }

  private void fetchTrends(Date first, String unit, int apiMode) {
    // Weekly sends "week", monthly sends "month", and every other mode sends "year".
    String period = switch (apiMode) {
        case MODE_WEEKLY  -> "week";
        case MODE_MONTHLY -> "month";
        default           -> "year";
    };

    try {
      // With no selected vehicle this call throws NullPointerException; the catch below skips the
      // request and prints the trace.
      String vehicleId = selectedVehicle.getVehicleId();
      // Filter codes come from stored entries whose filter is enabled, and the view is told
      // whether any exist.
      ArrayList<Customer> tags = RealmRepository.getInstance().findFilterEnabledFeatures();
      getView().setHasVehicles(tags.size() > 0);

      ArrayList<String> filterTag = new ArrayList<>();
      for (Customer tag : tags) {
        filterTag.add(tag.getCode());
      }

      TrendRequestModel params = new TrendRequestModel(
              vehicleId,
              first,
              unit.toLowerCase(),
              period,
              filterTag
      );

      // Errors end the request silently, and its result is not read here. Cached data arrives only
      // from the stream observed in attach.
      dataSubscriptions.add(
          TrendsPresenterExtensionsKt.fetchTrendsJava(fuelApi, params).onErrorComplete()
              .subscribeOn(Schedulers.io())
              .subscribe()
      );
    }
    catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  private ChartData buildEntryData(TrendsData entry) {
    List<List<Double>> x = new ArrayList<>();
    List<List<Double>> y = new ArrayList<>();

    // Weekly and yearly pages use only the first period's lists. An entry with no periods gives
    // empty lists but still carries its maximum.
    if (entry != null && entry.periods != null && entry.periods.size() > 0) {
      x.add(entry.periods.get(0).values);
      y.add(entry.periods.get(0).highlightedValues);
    }
    return new ChartData(x, y, entry.maxValue);
  }

  /**
   * Called when trends data is loaded.
   *
   * @param result to process
   */
  private void onTrendsLoaded(Pair<Date, TrendsDomain> result) {
    Date startDate = result.getFirst();
    TrendsDomain stats = result.getSecond();
    List<TrendsData.PeriodData> periods = new ArrayList<>();
    // Builds one PeriodData per section: its values, its tag values and the two averages.
    for (TrendsDomain.Section section : stats.getSections()) {
      TrendsData.PeriodData period = new TrendsData.PeriodData();

      period.values = section.getValues();
      period.highlightedValues = section.getTags();
      period.primaryValue = section.getAverage();
      period.secondaryValue = section.getTagsAverage();
      periods.add(period);
    }

    TrendsData data = new TrendsData();
    data.periods = periods;
    data.primaryTotal = stats.getAverage();
    data.secondaryTotal = stats.getTagsAverage();
    data.maxValue = stats.getMaximum();
    // The entry is stored under the date paired with the result, formatted the same way as the
    // keys the chart methods look up.
    String key = dateFormat.format(startDate);
    dataCache.put(key, data);


    // After detachView, results still fill the cache, but the view is not redrawn.
    if (attached) {
      TrendsView view = getView();
      if (view != null)
        view.refreshChart();
    }
  }

  public void attach() {
    // The flag is set first so results delivered after the subscription can refresh the view.
    attached = true;
    loadFilters();

    vehicles = settingsRepository.getUserVehicles();
    getView().setVehicles(AppUtilsKt.getNameList(vehicles));
    // With no vehicles, nothing is selected, and each fetch ends in the NullPointerException
    // catch.
    if(vehicles.size() > 0) {
      selectedVehicle = vehicles.get(0);
      getView().setSelectedTab(0);
    }
    updateFilterIcons(mode);
    updateTitle(selectedPosition);
    getView().setEconomyUnit(economyUnit);
    TrendsPresenter that = this;
    // Results are observed on the main thread, so onTrendsLoaded touches the cache and the view
    // there.
    subscriptions.add(
            statsApi.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> that.onTrendsLoaded(pair), e -> logError(e))
    );
  }

  private static void logError(Throwable e) {
    Logger2.error(e);
  }

  @Override
  public void onDetach(boolean retainInstance) {
    super.onDetach(retainInstance);
    // A disposed CompositeDisposable disposes anything added to it later, so a later attach or
    // fetch on this instance ends at once.
    subscriptions.dispose();
    dataSubscriptions.dispose();
  }

  public void detachView() {
    attached = false;
  }

  private void loadFilters() {
    getView().showLoading();
    loadTags();
    getView().setTags(tags);
    // The order matters: loadTags seeds every general tag as false first, and the stored enabled
    // states then override it.
    loadFilterState();
    getView().setFilterState(tagFilters);
  }

  private void loadFilterState() {
    Realm realm = Realm.getDefaultInstance();
    // Tags stored with their filter enabled start out selected.
    for (Customer tag : realm.where(Customer.class).equalTo("isFilterEnable", Boolean.TRUE).findAll()) {
      tagFilters.put(tag.getCode(), true);
    }
    realm.close();
  }


  public void selectTag(String tag) {
    // Creates a stored tag with a generated label if none exists yet, then enables its filter.
    Realm realm = Realm.getDefaultInstance();
    Customer existing = realm.where(Customer.class)
        .equalTo("tag", tag)
        .findFirst();
    // Creating or changing a Realm object requires an open write transaction.
    realm.beginTransaction();
    if (existing == null) {
      existing = realm.createObject(Customer.class);
      existing.setLabel(UUID.randomUUID().toString());
      existing.setCode(tag);
    }
    existing.realmSet$active(true);
    realm.commitTransaction();
    getView().onTagAdded(tag);
    // reload clears the cache, so the next chart reads fetch again with the changed filter set.
    reload();
    Logger2.debug("Realm.close()");
    realm.close();
  }

  /**
   * Writes the same way as selectTag, but disables the tag's filter; the view callback differs too.
   */
  public void deselectTag(String tag) {
    Realm realm = Realm.getDefaultInstance();
    Customer existing = realm.where(Customer.class)
        .equalTo("tag", tag)
        .findFirst();
    realm.beginTransaction();
    if (existing == null) {
      existing = realm.createObject(Customer.class);
      existing.setLabel(UUID.randomUUID().toString());
      existing.setCode(tag);
    }
    existing.realmSet$active(false);
    realm.commitTransaction();
    getView().onTagRemoved(tag);
    reload();
    Logger2.debug("Realm.close()");
    realm.close();
  }

  public void updateValuesAt(int position, int row) {
    if (mode != MODE_MONTHLY) {
      // Weekly and yearly use the selected page's first-period lists, and position is ignored in
      // this branch. row indexes those lists: row 2 of seven day values shows the third day. NaN
      // values display as 0.
      ChartData data = getWeeklyChartData(selectedPosition);
      if (data.getValues().size() > row) {
        Double value = data.getValues().get(row);
        getView().setPrimaryValue(economyUnit.formatFull(value.isNaN() ? 0.0 : value));
        getView().setPrimaryUnit(economyUnit.unitLabel(value.isNaN() ? 0.0 : value));
      }
      if (data.getHighlightedValues().size() > row) {
        Double value = data.getHighlightedValues().get(row);
        getView().setSecondaryValue(economyUnit.formatFull(value.isNaN() ? 0.0 : value));
        getView().setSecondaryUnit(economyUnit.unitLabel(value.isNaN() ? 0.0 : value));
      }
    } else {
      ChartData data = getMonthlyChartData(selectedPosition);
      // In monthly mode, position picks a week's list and row picks a value within it. Only the
      // primary value and unit are set.
      if (data.highlighted.size() > position) {
        List<Double> entry = data.highlighted.get(position);
        if (entry.size() > row) {
          Double value = entry.get(row);
          getView().setPrimaryValue(economyUnit.formatFull(value.isNaN() ? 0.0 : value));
          getView().setPrimaryUnit(economyUnit.unitLabel(value.isNaN() ? 0.0 : value));
        }
      }
    }
  }

  public void updateValueAt(int row) {
    if (mode != MODE_MONTHLY) {
      ChartData data = getWeeklyChartData(selectedPosition);
      if (data.getValues().size() > row) {
        Double value = data.getValues().get(row);
        getView().setPrimaryValue(economyUnit.formatFull(value.isNaN() ? 0.0 : value));
        getView().setPrimaryUnit(economyUnit.unitLabel(value.isNaN() ? 0.0 : value));
      }
      if (data.getHighlightedValues().size() > row) {
        Double value = data.getHighlightedValues().get(row);
        getView().setSecondaryValue(economyUnit.formatFull(value.isNaN() ? 0.0 : value));
        getView().setSecondaryUnit(economyUnit.unitLabel(value.isNaN() ? 0.0 : value));
      }
    } else {
      // In monthly mode, the summary shows the stored averages of week row, not a single bar
      // value; the key is built as in buildChartData.
      Date[][] dateRanges = DateUtils.getMonthWeekRanges(selectedPosition - 100);
      List<Date> firsts = new ArrayList<>();
      for (int i = 0; i < dateRanges.length; i++) {
        firsts.add(Collections.min(Arrays.asList(dateRanges[i])));
      }
      Date first = Collections.min(firsts);
      String key = dateFormat.format(first);
      TrendsData entry = dataCache.get(key);
      if (entry != null && entry.periods != null && entry.periods.size() > row) {
        getView().setPrimaryValue(economyUnit.formatFull(entry.periods.get(row).primaryValue));
        getView().setPrimaryUnit(economyUnit.unitLabel(entry.periods.get(row).primaryValue));
        getView().setSecondaryValue(economyUnit.formatFull(entry.periods.get(row).secondaryValue));
        getView().setSecondaryUnit(economyUnit.unitLabel(entry.periods.get(row).secondaryValue));
      }
    }
  }

  public void setEconomyUnit(VehicleMetric economy) {
    if (economyUnit != economy) {
      // Cached figures were fetched with the old unit, so a change discards them; setting the same
      // unit keeps them.
      dataCache.clear();
    }
    economyUnit = economy;
    getView().refreshChart();
  }

  public void selectVehicle(int position) {
    selectedVehicle = vehicles.get(position);
    // reload clears data cached for the previous vehicle.
    reload();
  }


  public void showMonthly() {
    changeMode(MODE_MONTHLY);
  }

  public void refresh() {
    // Only the selected page's summary is rewritten.
    updateSummary(selectedPosition);
  }


  public void showWeekly() {
    changeMode(MODE_WEEKLY);
  }

  public void showYearly() {
    changeMode(MODE_YEARLY);
  }

}
