/*
 * Turns the user's selected date filter into a localized label and emits a new label each time the
 * user settings emit. Each fixed filter resolves to one string resource. A custom filter formats
 * its start date, its end date or both with the given Context and inserts them into a format
 * string.
 */
package usecase

import android.content.Context
import app.dates.formatDate
import app.resources.ResourcesProvider
import app.user.usecase.ObserveUserSettingsUseCase
import co.miteno.miteno.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import selectedFilter.DateFilter
import selectedFilter.DateFilter.CountryCycle
import selectedFilter.DateFilter.CountryYear
import selectedFilter.DateFilter.Custom
import selectedFilter.DateFilter.Custom.CustomDates
import selectedFilter.DateFilter.Last7Days
import selectedFilter.DateFilter.LastMonth
import selectedFilter.DateFilter.ThisMonth
import selectedFilter.DateFilter.ThisWeek
import selectedFilter.DateFilter.ThisYear
import selectedFilter.DateFilter.Today

class SelectedFilterDisplayName(
  private val observeUserSettings: ObserveUserSettingsUseCase,
  private val resourcesProvider: ResourcesProvider,
  private val context: Context
) {

  /**
   * This when has no else branch, so it compiles only while it covers every DateFilter case, and a
   * new filter kind needs a label here.
   */
  private fun DateFilter.toDisplayName(): String = when (this) {
    Today -> resourcesProvider.getString(R.string.date_filter_this_week)
    Last7Days -> resourcesProvider.getString(R.string.date_filter_last_week)
    ThisWeek -> resourcesProvider.getString(R.string.date_filter_this_month)
    ThisMonth -> resourcesProvider.getString(R.string.date_filter_last_month)
    ThisYear -> resourcesProvider.getString(R.string.date_filter_this_year)
    LastMonth -> resourcesProvider.getString(R.string.date_filter_last_year)
    CountryCycle -> resourcesProvider.getString(R.string.date_filter_this_financial_year)
    CountryYear -> resourcesProvider.getString(R.string.date_filter_last_financial_year)
    is Custom ->
      when (val customDates = dates) {
        is CustomDates.From ->
          resourcesProvider.getString(
            R.string.date_filter_from,
            formatDate(customDates.start, context))

        is CustomDates.Till ->
          resourcesProvider.getString(
            R.string.date_filter_till,
            formatDate(customDates.end, context))

        is CustomDates.Range ->
          resourcesProvider.getString(
            R.string.date_filter_range,
            formatDate(customDates.start, context),
            formatDate(customDates.end, context))
      }
  }

  /**
   * There is no distinctUntilChanged here, so every settings emission re-emits the label, even
   * when the filter is unchanged.
   */
  fun observe(): Flow<String> =
    observeUserSettings.observe().map { userSettings ->
      userSettings.selectedDateFilter.toDisplayName()
    }
}
