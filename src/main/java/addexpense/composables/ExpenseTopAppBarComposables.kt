/*
 * Holds composable lambdas as properties of a singleton, so each lambda object is built once, when
 * the object is first used, and the same instance is handed out on every read. Every body looks up
 * its string through stringResource, which runs during composition, so the text follows the
 * current configuration. The lambdas typed with a RowScope receiver can only be passed where
 * row-scoped content is expected.
 */
package addexpense.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete

/**
 * Cached composable lambdas for the expense screen top app bar.
 */
internal object ExpenseTopAppBarComposables {

    /**
     * Title text. The resource is read each time this is composed, not when the object is created.
     */
    val topAppBarLambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.expense_top_app_bar_text))
    }
    /**
     * Back-arrow icon. Lambda 6 has the same body.
     */
    val topAppBarLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.expense_top_app_bar_icon_description),
        )
    }
    val topAppBarLambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.expense_top_app_bar_secondary_icon_description),
        )
    }
    /**
     * Has the same body as lambda 7.
     */
    val topAppBarLambda4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.expense_top_app_bar_button_label))
    }
    val topAppBarLambda5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.expense_top_app_bar_secondary_text))
    }
    val topAppBarLambda6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.expense_top_app_bar_icon_description),
        )
    }
    val topAppBarLambda7: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.expense_top_app_bar_button_label))
    }
}
