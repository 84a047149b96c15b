/*
 * Holds fixed pieces of the rule details UI as composable lambda values, so callers can pass them
 * into slots instead of calling functions. Each lambda reads its text through stringResource, so
 * it can only run inside composition. Three lambdas take LazyItemScope as receiver and fit only as
 * lazy list item content. One takes RowScope for use inside a row, such as a button's content. The
 * other two have no receiver.
 */
package ruledetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources as CommonStrings
import strings.StringResources
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Composable lambdas shared by the rule details screen.
 */
object RuleDetailsComposables {

    /**
     * CommonStrings is an import alias of the same strings.StringResources class that the other
     * lambdas use, so this icon's description comes from that one resource class too.
     */
    val drawIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(CommonStrings.icon_description)
        )
    }

    /**
     * This lambda spans the item's width. Its 8dp top padding is its only difference from the
     * subtitle and helper text lambdas, which both use 20dp.
     */
    val drawSectionTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.section_title),
            modifier = Modifier.fillMaxWidth().padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 12.dp,
            ),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    val drawSectionSubtitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.section_subtitle),
            modifier = Modifier.fillMaxWidth().padding(
                start = 12.dp,
                top = 20.dp,
                end = 12.dp,
                bottom = 12.dp,
            ),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    /**
     * Its layout and style match drawSectionSubtitle exactly; only the string resource differs.
     */
    val drawHelperText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.helper_text),
            modifier = Modifier.fillMaxWidth().padding(
                start = 12.dp,
                top = 20.dp,
                end = 12.dp,
                bottom = 12.dp,
            ),
            style = MaterialTheme.typography.titleMedium,
        )
    }

    /**
     * The text has no modifier or style, so it takes the ambient text style and layout of the slot
     * it is placed in.
     */
    val drawEmptyLabel: @Composable () -> Unit = {
        Text(stringResource(StringResources.empty_label))
    }

    /**
     * The icon and the label share button_label: the icon uses it as its content description, and
     * the text shows it. The 8dp start padding on the text separates it from the icon.
     */
    val drawButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.Filled.AddCircle),
            contentDescription = stringResource(StringResources.button_label)
        )
        Text(
            text = stringResource(StringResources.button_label),
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
