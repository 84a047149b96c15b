/*
 * Draws one vehicle's health summary as a centred column: an icon, the vehicle's name, a line
 * about items needing attention and, when data allows, the time of the last update. The attention
 * count decides both the wording of the middle line and whether the update time appears.
 */
package rallanex.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.R
import androidx.compose.ui.res.pluralStringResource
import app.vehicle.health.VehicleHealth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun RallaNexHeaderItem(
    vehicleHealth: VehicleHealth,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The display name also serves as the icon's accessibility description.
        Icon(
            painter = painterResource(app.resources.R.drawable.ic_vehicle_health),
            contentDescription = vehicleHealth.displayName
        )
        Text(
            text = vehicleHealth.displayName,
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )

        val itemsNeedsAttention = vehicleHealth.itemsNeedsAttention
        // A null count shows a single space. A count of 3 picks the plural form and fills in 3.
        // Zero or any negative count shows the "no items" string.
        val itemsNeedsAttentionText = when {
            itemsNeedsAttention == null -> {
                " "
            }
            itemsNeedsAttention > 0 -> {
                pluralStringResource(
                    R.plurals.items_need_attention, itemsNeedsAttention, itemsNeedsAttention
                )
            }
            else -> {
                stringResource(R.string.no_items_need_attention)
            }
        }

        Text(
            text = itemsNeedsAttentionText,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )

        val dtcUpdateTs = vehicleHealth.dtcUpdateDate
        // The update line appears only when both the count and the timestamp are present, so a
        // timestamp without a count shows nothing.
        if (vehicleHealth.itemsNeedsAttention != null && dtcUpdateTs != null) {
            // The pattern gives a day/month/two-digit-year date followed by 12-hour time with an
            // AM/PM marker. It uses the device's default locale and the formatter's default time
            // zone.
            val updateDate =
                SimpleDateFormat("dd/MM/yy h:mma", Locale.getDefault()).format(Date(dtcUpdateTs.toEpochMilliseconds()))
            Text(
                text = stringResource(R.string.dtc_updated, updateDate),
                style = MaterialTheme.typography.caption
            )
        }
    }
}
