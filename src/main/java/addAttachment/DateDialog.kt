/*
 * Bridges the platform DatePickerDialog and kotlinx LocalDate, opening the picker on the given
 * date and reporting the chosen day back as a LocalDate.
 */
package addAttachment

import android.app.DatePickerDialog
import android.content.Context
import java.time.Month
import kotlinx.datetime.LocalDate

fun createDatePickerDialog(context: Context, date: LocalDate, onValueChange: (LocalDate) -> Unit): DatePickerDialog {
    // DatePickerDialog counts months from 0
    return DatePickerDialog(
        context,
        { _, year, month, day -> onDateSet(onValueChange, year, month, day) },
        date.year,
        date.monthNumber - 1,
        date.dayOfMonth
    )
}

/**
 * Shifts the picker's zero-based month back to one-based, so March arriving as 2 becomes
 * Month.of(3).
 */
private fun onDateSet(onValueChange: (LocalDate) -> Unit, year: Int, month: Int, day: Int) {
    val date = LocalDate(year, Month.of(month + 1), day)
    onValueChange(date)
}
