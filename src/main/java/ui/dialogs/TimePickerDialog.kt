/*
 * Builds, without showing, a platform TimePickerDialog preset to the given time. On confirm, the
 * picked hour and minute are returned as a LocalTime whose seconds are zero.
 */
package ui.dialogs

import android.app.TimePickerDialog
import android.content.Context
import kotlinx.datetime.LocalTime

fun createTimePickerDialog(
    context: Context,
    time: LocalTime,
    onValueChange: (LocalTime) -> Unit,
    is24HourView: Boolean
) = TimePickerDialog(
    context,
    { timePicker, hour, minute ->
        onValueChange(LocalTime(hour, minute))
    },
    time.hour,
    time.minute,
    is24HourView
)
