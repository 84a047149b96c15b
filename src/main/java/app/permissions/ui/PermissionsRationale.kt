/*
 * Builds a full-screen rationale layout. A Scaffold's inner padding is applied and consumed by a
 * Box, which holds a centered Column. The Column shows a close button at its end edge, a pulsing
 * circular icon badge, a large title and then the caller's content. The content lambda runs in the
 * same ColumnScope, so callers can use weight and align against this column. The icon is tinted
 * white over fixed badge colors, and its scale animates for as long as the composable stays in
 * composition.
 */
package app.permissions.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.layout.ContentScale
import ui.dialogs.CloseIconButton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PermissionsRationale(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    onCloseClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padding is applied and then consumed together, so inset-aware children inside the Box do
    // not pad for the same system bars a second time.
    Scaffold { paddingValues ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues),
        ) {
            // Filling the whole height here lets a weight-based Spacer in the caller's content
            // push later items to the bottom of the screen.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Alignment.End overrides the column's CenterHorizontally for this button only.
                CloseIconButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onCloseClick,
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Pulses the icon between 96% and 100% of its size
                    val infiniteTransition = rememberInfiniteTransition()
                    // tween(1000) with RepeatMode.Reverse makes each grow or shrink phase last
                    // 1000 ms, so a full pulse takes 2000 ms.
                    val scale by infiniteTransition.animateFloat(
                        initialValue = 0.96f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1000),
                            repeatMode = RepeatMode.Reverse,
                        )
                    )

                    // The badge measures 64dp of icon plus 24dp padding on each side, which gives
                    // a 112dp circle. The 8dp border is drawn inside that circle.
                    Surface(
                        modifier = Modifier.wrapContentSize(),
                        shape = CircleShape,
                        color = Color(0xFF267596),
                        shadowElevation = 2.dp,
                        border = BorderStroke(8.dp, Color(0xFFFFC20C)),
                    ) {
                        // scale comes after padding and only changes drawing. The badge keeps its
                        // 112dp layout size while the 64dp icon pulses, so the text below never
                        // shifts.
                        Image(
                            painter = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(24.dp)
                                .scale(scale)
                                .size(64.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                }

                // The content follows the title directly with no spacing, so callers add their own
                // top padding.
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                content()
            }
        }
    }
}
