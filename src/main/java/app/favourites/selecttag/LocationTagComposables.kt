/*
 * Holds ready-made composable lambdas for the location tag selection screen, so callers can pass
 * them as slot content. Three BoxScope lambdas show centred message, hint and loading content.
 * Three LazyItemScope lambdas each hand one of these to ListInfoBox, and a fourth renders a title
 * and subtitle header. The lambdas share no state, and every text is read from string resources.
 */
package app.favourites.selecttag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources2.R

internal object LocationTagComposables {

    /**
     * Shows only the selection title text; unlike the other fields it has no receiver scope, so it
     * fits any plain composable slot.
     */
    val tagIconContent: @Composable () -> Unit = {
        Text(stringResource(R.string.select_location_tag_title))
    }

    /**
     * The BoxScope receiver means this can only run inside a Box content block; it shows the list
     * hint.
     */
    val listInfoBoxIconTwoContent: @Composable BoxScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.location_tag_list_hint),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }

    val listInfoBoxIconContent: @Composable BoxScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.location_tag_list_message),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
        }

    // Progress indicator followed by a loading label
    val listInfoBoxColumnContent: @Composable BoxScope.() -> Unit =
        {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Indeterminate spinner, since no progress value is passed; the fixed size keeps
                // it small beside the label.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round
                )
                // The 8dp start padding is the only gap between spinner and label.
                Text(
                    text = stringResource(R.string.location_tags_loading),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

    /**
     * Each item lambda differs only in which BoxScope content it passes to ListInfoBox; this one
     * passes the list message.
     */
    val itemHeaderContent: @Composable LazyItemScope.() -> Unit =
        {
            ListInfoBox(content = listInfoBoxIconContent)
        }

    /**
     * Passes the spinner-and-label loading content.
     */
    val itemSecondaryContent: @Composable LazyItemScope.() -> Unit =
        {
            ListInfoBox(content = listInfoBoxColumnContent)
        }

    val itemTrailingContent: @Composable LazyItemScope.() -> Unit =
        {
            ListInfoBox(content = listInfoBoxIconTwoContent)
        }

    /**
     * Start and bottom padding indent the header and set it apart from what follows, while
     * fillMaxWidth lets Alignment.Start pin both texts to the left edge.
     */
    val itemTitleRowContent: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        bottom = 8.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.location_tag_header_title),
                    style = MaterialTheme.typography.labelLarge
                )
                // The bodySmall style and 2dp top gap mark the subtitle as secondary to the title.
                Text(
                    text = stringResource(R.string.location_tag_header_subtitle),
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

}
