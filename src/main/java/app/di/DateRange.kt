package app.di

import java.util.Date

/**
 * A date range
 */
class DateRange(
    val startDate: Date?,
    val endDate: Date?
)
