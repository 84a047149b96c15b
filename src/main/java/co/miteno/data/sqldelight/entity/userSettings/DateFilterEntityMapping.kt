/*
 * Converts the stored DateFilterEntity to the DateFilter used elsewhere, and back again. The two
 * when tables are exact inverses, so a value converted and then converted back returns its
 * original case. Custom passes its From start, Range start and end, or Till end straight across.
 */
package co.miteno.data.sqldelight.entity.userSettings

import selectedFilter.DateFilter

/**
 * There is no else branch, so each new DateFilterEntity case has to be given a mapping here before
 * this compiles.
 */
fun DateFilterEntity.toDateFilter(): DateFilter = when (this) {
    DateFilterEntity.LastFinancialYear -> DateFilter.CountryYear

    DateFilterEntity.LastMonth -> DateFilter.ThisMonth

    DateFilterEntity.LastWeek -> DateFilter.Last7Days

    // The pairing follows this table, not the case names: LastYear yields DateFilter.LastMonth,
    // and toDateFilterEntity turns that back into LastYear.
    DateFilterEntity.LastYear -> DateFilter.LastMonth

    DateFilterEntity.ThisFinancialYear -> DateFilter.CountryCycle

    DateFilterEntity.ThisMonth -> DateFilter.ThisWeek

    DateFilterEntity.ThisWeek -> DateFilter.Today

    DateFilterEntity.ThisYear -> DateFilter.ThisYear

    is DateFilterEntity.Custom -> DateFilter.Custom(
        when (val dates = this.dates) {
            is DateFilterEntity.Custom.DatesEntity.From -> DateFilter.Custom.CustomDates.From(dates.start)
            is DateFilterEntity.Custom.DatesEntity.Range -> DateFilter.Custom.CustomDates.Range(
                dates.start, dates.end
            )
            is DateFilterEntity.Custom.DatesEntity.Till -> DateFilter.Custom.CustomDates.Till(dates.end)
        }
    )
}

/**
 * Mirrors toDateFilter case by case. A change to one table that is not made in the other makes a
 * saved filter come back as a different option.
 */
fun DateFilter.toDateFilterEntity(): DateFilterEntity = when (this) {
    DateFilter.CountryYear -> DateFilterEntity.LastFinancialYear

    DateFilter.ThisMonth -> DateFilterEntity.LastMonth

    DateFilter.Last7Days -> DateFilterEntity.LastWeek

    DateFilter.LastMonth -> DateFilterEntity.LastYear

    DateFilter.CountryCycle -> DateFilterEntity.ThisFinancialYear

    DateFilter.ThisWeek -> DateFilterEntity.ThisMonth

    DateFilter.Today -> DateFilterEntity.ThisWeek

    DateFilter.ThisYear -> DateFilterEntity.ThisYear

    is DateFilter.Custom -> DateFilterEntity.Custom(
        when (val dates = this.dates) {
            is DateFilter.Custom.CustomDates.From -> DateFilterEntity.Custom.DatesEntity.From(dates.start)
            is DateFilter.Custom.CustomDates.Range -> DateFilterEntity.Custom.DatesEntity.Range(
                dates.start, dates.end
            )
            is DateFilter.Custom.CustomDates.Till -> DateFilterEntity.Custom.DatesEntity.Till(dates.end)
        }
    )
}
