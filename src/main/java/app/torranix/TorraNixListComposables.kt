/*
 * Holds composable content lambdas for screen slots, each a val that delegates to the content
 * function of a nested object. Lambdas one, two and five take a RowScope receiver, the shape
 * Material 3 buttons expect for their content. Lambdas three and four take no receiver and show a
 * title text and a back arrow icon.
 */
package app.torranix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringResources
import app.resources2.DrawableIds
import app.resources2.StringIds
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

object TorraNixListComposables {
    /**
     * Being vals of an object, each lambda is created once, and the same instance is handed out on
     * every access.
     */
    val lambda1: @Composable RowScope.() -> Unit = { TextButtonContentOne.content(this) }
    val lambda2: @Composable RowScope.() -> Unit = { TextButtonContentTwo.content(this) }
    val lambda3: @Composable () -> Unit = { TextContentThree.content() }
    val lambda4: @Composable () -> Unit = { IconContentFour.content() }
    val lambda5: @Composable RowScope.() -> Unit = { ButtonContentFive.content(this) }

    object TextButtonContentOne {
        @Composable
        fun content(textButton: RowScope) {
            Text(stringResource(StringIds.primaryTextButtonLabel))
        }
    }

    object TextButtonContentTwo {
        @Composable
        fun content(textButton: RowScope) {
            Text(stringResource(StringIds.secondaryTextButtonLabel))
        }
    }

    object TextContentThree {
        @Composable
        fun content() {
            Text(stringResource(StringIds.title))
        }
    }

    object IconContentFour {
        @Composable
        fun content() {
            Icon(Icons.Filled.ArrowBack, stringResource(StringResources.navigationIconDescription))
        }
    }

    object ButtonContentFive {
        @Composable
        fun content(button: RowScope) {
            // The icon has a null content description, so accessibility services skip it and the
            // label text describes the button. The 8 dp start padding on the text spaces it from
            // the 24 dp icon in the row.
            Icon(
                painter = painterResource(DrawableIds.buttonIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Text(
                text = stringResource(StringIds.buttonLabel),
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}
