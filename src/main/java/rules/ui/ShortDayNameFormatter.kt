/*
 * Function object that gives a day of the week's short display name in the JVM default locale;
 * being a function type, it can be passed straight to joinToString as its transform.
 */
package rules.ui

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

internal object ShortDayNameFormatter : (DayOfWeek) -> CharSequence {
    override fun invoke(dayOfWeek: DayOfWeek): CharSequence {
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }
}
