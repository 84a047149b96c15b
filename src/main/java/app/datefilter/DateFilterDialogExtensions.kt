/*
 * Builds date filters and Material date picker dialogs. setFilterJava turns an index plus optional
 * Dates into a DateFilter and hands it to setDateRange inside runBlocking, so the calling thread
 * waits until that call finishes. showDateRangePicker turns optional epoch-millis bounds into
 * calendar constraints with the two builder extensions, shows the picker and returns it so the
 * caller can attach more listeners. The JvmName lets Java code call these top-level functions as
 * static methods of DateFilters.
 */
@file:JvmName("DateFilters")

package app.datefilter

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import selectedFilter.DateFilter
import selectedFilter.SetDateRange
import java.util.Date

/**
 * A null bound returns the builder unchanged; otherwise setValidator replaces whatever single
 * validator the builder already holds, and the same is true of applyStartConstraint.
 */
fun CalendarConstraints.Builder.applyEndConstraint(before: Long?): CalendarConstraints.Builder =
    if (before != null) setValidator(DateValidatorPointBackward.before(before))
    else this

fun CalendarConstraints.Builder.applyStartConstraint(from: Long?): CalendarConstraints.Builder =
    if (from != null) setValidator(DateValidatorPointForward.from(from))
    else this

/**
 * Applies the filter selected by index [which]; index 8 builds a custom filter from the given dates.
 * Nothing is applied when no filter matches.
 */
fun setFilterJava(setDateRange: SetDateRange, which: Int, startDate: Date?, endDate: Date?) = runBlocking {
    // The chosen filter is passed on only when the when yields non-null; a null result leaves
    // through return@runBlocking without calling setDateRange, so no filter is applied.
    setDateRange(
        when (which) {
            0 -> {
                DateFilter.Today
            }
            1 -> {
                DateFilter.Last7Days
            }
            2 -> {
                DateFilter.ThisWeek
            }
            3 -> {
                DateFilter.ThisMonth
            }
            4 -> {
                DateFilter.ThisYear
            }
            5 -> {
                DateFilter.LastMonth
            }
            6 -> {
                DateFilter.CountryCycle
            }
            7 -> {
                DateFilter.CountryYear
            }
            8 -> {
                // Branch order matters: both dates must be checked first. For example, startDate
                // set and endDate null skips Range and yields From(start), while both dates null
                // falls through to null.
                when {
                    startDate != null && endDate != null -> {
                        // Date.time is already epoch milliseconds, so it maps onto an Instant
                        // without any change of units.
                        DateFilter.Custom(
                            DateFilter.Custom.CustomDates.Range(
                                Instant.fromEpochMilliseconds(
                                    startDate.time
                                ),
                                Instant.fromEpochMilliseconds(
                                    endDate.time
                                )
                            )
                        )
                    }
                    startDate != null -> {
                        DateFilter.Custom(
                            DateFilter.Custom.CustomDates.From(
                                Instant.fromEpochMilliseconds(
                                    startDate.time
                                )
                            )
                        )
                    }
                    endDate != null -> {
                        DateFilter.Custom(
                            DateFilter.Custom.CustomDates.Till(
                                Instant.fromEpochMilliseconds(
                                    endDate.time
                                )
                            )
                        )
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                // Any index outside 0..8, such as -1 or 9, yields null, so nothing is applied.
                null
            }
        } ?: return@runBlocking
    )
}

fun AppCompatActivity.showDateRangePicker(
    startDayConstraint: Long?,
    endDayConstraint: Long?
): MaterialDatePicker<Long> {
    // datePicker() builds a single-date picker whose selection is a Long, which matches the
    // MaterialDatePicker<Long> return type.
    val builder = MaterialDatePicker.Builder.datePicker()
    builder.setCalendarConstraints(
        CalendarConstraints.Builder()
            .applyStartConstraint(startDayConstraint)
            .applyEndConstraint(endDayConstraint)
            .apply {
                // This step is needed because the two calls above each replace the builder's
                // validator, so with both bounds set only the end bound would survive. The
                // composite replaces it again with a validator that requires both the forward and
                // backward checks to pass.
                if (startDayConstraint != null && endDayConstraint != null) setValidator(
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointForward.from(startDayConstraint),
                            DateValidatorPointBackward.before(endDayConstraint)
                        )
                    )
                )
            }
            .build()
    )

    val dateRangePicker : MaterialDatePicker<Long> = builder.build()
    // The picker is shown under the tag "selectDateDialog" and is returned so the caller can
    // register a positive-button listener to read the chosen Long.
    dateRangePicker.show(supportFragmentManager, "selectDateDialog")
    dateRangePicker.addOnNegativeButtonClickListener {
        dateRangePicker.dismiss()
    }
    return dateRangePicker
}
