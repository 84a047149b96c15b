/*
 * Keeps Compose lambdas as fields of a single object, so each lambda instance is created once and
 * shared by every caller. The first lambda draws a row pairing a location icon with prompt text,
 * both in the primary color. The others are LazyItemScope item bodies that place SelraViaItem
 * headings or the first-favourite placeholder into a lazy list.
 */
package ui.selravia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import strings.StringResources
import selraVia.CreateFirstFavouriteLocationPlaceholder
import selraVia.SelraViaItem

internal object ComposableSingletons {
  /**
   * The text takes weight 1 so it fills the width left after the 24dp icon; the icon has a null
   * contentDescription, so accessibility services read only the text.
   */
  val lambda1: @Composable () -> Unit = {
    Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically, content = {
          Icon(painter = painterResource(DrawableIds.MISSING_LOCATION), contentDescription = null, modifier =
              Modifier.width(24.dp),
              tint = MaterialTheme.colorScheme.primary)
          Text(text = stringResource(StringResources.CREATE_YOUR_FIRST_FAVOURITE_LOCATION_PLACEHOLDER_0),
              modifier =
              Modifier.padding(horizontal = 8.dp).weight(1.0F),
              color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        })
  }

  /**
   * Renders nothing; lambda3 passes it as the additionalIconView slot.
   */
  val lambda2: @Composable () -> Unit = {
  }

  /**
   * Heading with a title only, unlike lambda5, which also sets a description.
   */
  val lambda3: @Composable LazyItemScope.() -> Unit = {
      SelraViaItem(
          modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
          title = stringResource(StringResources.ADDRESS_3),
          additionalIconView = lambda2)
  }

  val lambda4: @Composable LazyItemScope.() -> Unit = {
      CreateFirstFavouriteLocationPlaceholder()
  }

  /**
   * Adds 12dp of top padding, which the lambda3 heading does not have.
   */
  val lambda5: @Composable LazyItemScope.() -> Unit = {
      SelraViaItem(
          modifier = Modifier.padding(start = 8.dp, top = 12.dp, bottom = 4.dp),
          title = stringResource(StringResources.QUICK_SEARCH_1),
          description =
          stringResource(StringResources.SEARCH_FOR_POPULAR_PLACES_OR_USE_THE_ADDRESS_SEARCH_SYMBOL))
  }
}
