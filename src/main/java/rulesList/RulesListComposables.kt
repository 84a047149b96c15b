/*
 * Holds the composable pieces of a rules list screen as stored lambdas: a back-arrow icon, a
 * label, a row pairing a drawable with a message, a list item and button text. rowLambda is passed
 * as the Surface content in itemLambda, so any change to the row shows in every list item. The
 * receiver types mean itemLambda runs only inside a lazy list item and buttonLambda only inside a
 * RowScope, such as a button's content slot.
 */
package rulesList

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources as CommonStrings
import resources.Drawables
import strings.StringResources as Strings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

internal object RulesListComposables {
    /**
     * CommonStrings and Strings are aliases of the same strings.StringResources class.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(CommonStrings.iconDescription),
        )
    }

    val labelLambda: @Composable () -> Unit = {
        Text(text = stringResource(Strings.rulesListLabel))
    }

    val rowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified keeps the drawable's own colours, and the null description leaves
            // the icon out of accessibility, so the message text carries the meaning.
            Icon(
                painter = painterResource(Drawables.rulesListIcon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified,
            )

            // weight(1f) gives the text all width left after the 40dp icon and padding, so long
            // messages wrap instead of pushing past the row.
            Text(
                text = stringResource(Strings.rulesListMessage),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 12.dp,
                    ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // Card-like surface wrapping the row content, used as a lazy list item
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp,
                ),
            shape = MaterialTheme.shapes.medium,
            tonalElevation = 1.dp,
            shadowElevation = 1.dp,
            content = rowLambda,
        )
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.rulesListButton),
        )
    }
}
