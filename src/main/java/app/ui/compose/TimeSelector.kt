/*
 * Lays out every selected time range as a row: a start input, an arrow, then an end input. It
 * passes the caller's two callbacks unchanged to both inputs in each row. The isFrom flag and the
 * range model tell the handler which end of which range was used. When hideNewTimePeriod is false,
 * an icon-only add button appears under the rows. An empty set renders no rows.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.selectedtime.SelectedTimeUiModel as SelectedTimeRange

@Composable
fun TimeSelector(
    modifier: Modifier = Modifier,
    hideNewTimePeriod: Boolean = true,
    selectedTimes: Set<SelectedTimeRange>,
    onClick: (Boolean, SelectedTimeRange) -> Unit,
    onAnytimeClick: (Boolean, SelectedTimeRange) -> Unit
) {
    Column(modifier = modifier) {
        // Rows follow the set's iteration order. The index only decides spacing: three ranges get
        // top gaps of 0, 6 and 6 dp, so the first row sits flush with the column top.
        selectedTimes.forEachIndexed { index, selectedTime ->
            Row(
                modifier = Modifier.padding(top = if (index == 0) 0.dp else 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both inputs use weight(1f), so they split the width left after the arrow
                // equally.
                TimeInput(
                    modifier = Modifier.weight(1f),
                    selectedTimeUiModel = selectedTime,
                    isFrom = true,
                    onClick = onClick,
                    onAnytimeClick = onAnytimeClick
                )
                // The arrow is decorative, so its null contentDescription keeps screen readers
                // from announcing it.
                Icon(
                    painter = rememberVectorPainter(Icons.Filled.ArrowForward),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                // The end input shares the start input's callbacks. Only isFrom = false sets it
                // apart for the handler.
                TimeInput(
                    modifier = Modifier.weight(1f),
                    selectedTimeUiModel = selectedTime,
                    isFrom = false,
                    onClick = onClick,
                    onAnytimeClick = onAnytimeClick
                )
            }
        }
        // hideNewTimePeriod defaults to true, so callers must opt in to see the add button.
        if (!hideNewTimePeriod) {
            TextButton(
                onClick = { TODO("New time period") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                shape = MaterialTheme.shapes.small
            ) {
                // The button has only an icon and no text, and the null contentDescription gives
                // it no spoken label.
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}
