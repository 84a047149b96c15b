/*
 * Draws an elevated banner card split into a clickable left region holding an image and two lines
 * of text, a thin vertical divider, and a trailing text button. Both click callbacks default to
 * no-ops, so the banner can be shown without wiring any handlers. The trailing button takes its
 * label lambda from ComposableSingletons, whose other lambda renders this banner with default
 * arguments.
 */
package demo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.ids.LayoutResourceIds

@Composable
fun DemoBanner(
    modifier: Modifier = Modifier,
    onBuyClick: () -> Unit = {},
    onBannerClick: () -> Unit = {},
) {
    // Padding comes after the 128dp height, so it sits inside that height and leaves a card 104dp
    // tall (128 minus 12 at top and 12 at bottom).
    Surface(
        modifier
            .fillMaxWidth()
            .height(128.dp)
            .padding(12.dp),
        elevation = 8.dp,
    ) {
        // The inner left Row takes weight 1, so it fills whatever width the divider and trailing
        // button leave after they are measured.
        Row(
            modifier.fillMaxWidth().fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // clickable area holding the logo and the call to action
            Row(
                modifier.weight(1F)
                    .fillMaxHeight()
                    .clickable(onClick = onBannerClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // fillMaxHeight plus aspectRatio(1, matchHeightConstraintsFirst = true) makes a
                // square sized by the row's height; padding only on the top, bottom and left keeps
                // it off the edges without adding space before the text.
                Image(
                    painter = painterResource(LayoutResourceIds.layoutIdMain),
                    contentDescription = "Buy Velora",
                    modifier = modifier
                        .fillMaxHeight()
                        .aspectRatio(1F, true)
                        .padding(8.dp, 8.dp, 0.dp, 8.dp),
                )
                // Because the image is measured first, fillMaxWidth here takes only the width left
                // beside the image.
                Column(
                    modifier.fillMaxWidth()
                        .wrapContentHeight()
                        .padding(0.dp, 0.dp, 0.dp, 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "Try Velora Today",
                        modifier = modifier.padding(bottom = 2.dp),
                        style = MaterialTheme.typography.h6,
                    )
                    Text(
                        "Buy Now",
                        modifier = modifier.padding(8.dp, 4.dp),
                        style = MaterialTheme.typography.button,
                        color = MaterialTheme.colors.primary,
                    )
                }
            }
            Divider(
                modifier = modifier
                    .animateContentSize()
                    .width(.5.dp)
                    .fillMaxHeight()
            )
            // Tapping this button calls onBuyClick, not onBannerClick.
            TextButton(
                onClick = onBuyClick,
                modifier.padding(12.dp, 0.dp),
                content = ComposableSingletons.exitButtonContent,
            )
        }
    }
}
