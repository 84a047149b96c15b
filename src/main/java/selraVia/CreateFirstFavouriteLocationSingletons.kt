/*
 * Holds the centred, small-style text body that the favourite-location placeholder surface shows.
 */
package selraVia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import strings.StringResources

internal object CreateFirstFavouriteLocationSingletons {
    /**
     * The lambda is built once, when the object is first used, and the placeholder passes it as
     * its surface content.
     */
    val `lambda-1` = @Composable {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text is looked up from resources during composition, so it follows the current
            // configuration.
            Text(
                text = stringResource(StringResources.placeholderText),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
