package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import x0.s_2

internal object FilledTonalButtonLambda1 {
    /**
     * Icon then label. contentDescription is null because the label next to it already names the
     * action.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Icon(
            s_2.a(u0.a_2.c_2.a),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        Text(
            stringResource(R.string.add_expense_add_manually)
        )
    }
}
