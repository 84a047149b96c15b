/*
 * Supplies icons and labels for a location picker as single lambda instances held by a singleton.
 * The icons are Material filled icons. All of them except the LocationOn icon take their content
 * description from string resources at composition time.
 */
package addexpense.composables

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Store

/**
 * Cached composable lambdas for the location picker.
 */
internal object LocationPickerComposables {

    /**
     * Current-position icon, described by the primary description string.
     */
    val locationPickerLambda1: @Composable () -> Unit = {
        Icon(Icons.Filled.MyLocation, contentDescription = stringResource(R.string.location_picker_primary_icon_description))
    }
    /**
     * Store icon, paired with the secondary description string.
     */
    val locationPickerLambda2: @Composable () -> Unit = {
        Icon(Icons.Filled.Store, contentDescription = stringResource(R.string.location_picker_secondary_icon_description))
    }

    val locationPickerLambda3: @Composable () -> Unit = {
        Text(text = stringResource(R.string.location_picker_primary_text))
    }

    // Icon without a content description.
    val locationPickerLambda4: @Composable () -> Unit = {
        Icon(Icons.Filled.LocationOn, contentDescription = null)
    }

    /**
     * Secondary label, the counterpart of the primary text in lambda 3.
     */
    val locationPickerLambda5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.location_picker_secondary_text))
    }
}
