/*
 * Draws one row of round day buttons, one per DayOfWeekUiModel in the set. Each button shows the
 * short day name in the default locale. It is filled with the primary colour when its model is
 * selected, and a tap passes its DayOfWeek to onItemClicked. No selection state is kept here, so
 * the caller must supply a new set for a tap to change how a button looks.
 */
package app.ui.dayselector

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import daypicker.model.DayOfWeekUiModel
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The modifier parameter goes to the inner Row, not the outer Column, and buttons appear in the
 * set's iteration order.
 */
@Composable
fun DayOfWeekSelector(
    modifier: Modifier = Modifier,
    daysOfWeek: Set<DayOfWeekUiModel>,
    onItemClicked: (DayOfWeek) -> Unit
) {
    Column {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            for (day in daysOfWeek) {
                val dayOfWeek = day.dayOfWeek
                val isSelected = day.selected
                // weight(1f) splits the row width evenly, sizeIn caps each slot at 64dp, and
                // aspectRatio(1f) keeps it square so CircleShape draws a true circle. For example,
                // seven days in a 280dp row get 40dp slots, and after 2dp padding on each side the
                // circles are 36dp.
                Surface(
                    modifier = Modifier
                        .padding(2.dp)
                        .weight(1f)
                        .sizeIn(maxWidth = 64.dp, maxHeight = 64.dp)
                        .aspectRatio(1f)
                        // Clickable without a ripple indication
                        .composed {
                            // Because of composed, remember runs per button, so each day keeps its
                            // own interaction source across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                onItemClicked.invoke(dayOfWeek)
                            }
                        },
                    shape = CircleShape,
                    border = BorderStroke(
                        width = 1.dp,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                    ),
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background,
                    contentColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground,
                    content = {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            // For example, MONDAY is shown as "Mon" in an English locale.
                            Text(
                                dayOfWeek.getDisplayName(
                                    TextStyle.SHORT,
                                    Locale.getDefault()
                                ),
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                )
            }
        }
    }
}
