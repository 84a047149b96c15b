/*
 * Holds the receipt-date button label, read from a string resource, as a RowScope lambda for a
 * button's content slot.
 */
package addAttachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di2.R

object ReceiptDateInfoComposables {
    internal val receiptDateInfoContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.receipt_date_not_today_button),
        )
    }
}
