/*
 * Draws a full-width, 56dp-high, rounded and slightly elevated surface whose centred placeholder
 * text comes from a lambda held in a separate object.
 */
package selraVia

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CreateFirstFavouriteLocationPlaceholder() {
    // The content lambda is one instance held in an object, so every call passes the same lambda.
    Surface(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .height(56.dp),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 2.dp,
        content = CreateFirstFavouriteLocationSingletons.`lambda-1`
    )
}
