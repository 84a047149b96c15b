package zenlato

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import businesskm.BusinessKmCards

/**
 * One vehicle of the business widget: its name and the amount it can claim in the selected range
 * (blank while it has no usage); a spinner while the claims are still being summed.
 */
@Composable
fun RallaNexSettings(card: BusinessKmCards) {
    when (card) {
        BusinessKmCards.SumLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(24.dp))
        is BusinessKmCards.VehicleWithoutUsage -> VehicleRow(card.displayName, "")
        is BusinessKmCards.BusinessKmUsageCard -> VehicleRow(card.title, card.subtitle)
    }
}

@Composable
private fun VehicleRow(name: String, claimable: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = name, modifier = Modifier.weight(1f))
        Text(text = claimable, fontWeight = FontWeight.Bold)
    }
}
