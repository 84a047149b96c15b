/*
 * Draws one permission entry as a 48dp icon above a small centred label. The icon comes from the
 * item's SystemFeatureType, and the item's text is both the label and the icon's content
 * description. A Clickable item gets a click handler that passes its target issue to onClick, a
 * dimmed icon and a diagonal slash drawn over the icon. A NonClickable item keeps the ambient
 * content alpha and has no slash and no click handling.
 */
package settings.header2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.IconIds
import connection.PermissionItem
import app.galderix.SystemFeature.SystemFeatureType

@Composable
fun PermissionButton(
    permissionItem: PermissionItem,
    modifier: Modifier = Modifier,
    tint: Color,
    onClick: (PermissionItem.Issue) -> Unit
) {
    // padding comes before clickable, so taps on the 2dp by 8dp padding ring fall outside the
    // click area.
    Column(
        modifier = modifier
            .padding(horizontal = 2.dp, vertical = 8.dp)
            .then(
                if (permissionItem is PermissionItem.Clickable) {
                    // The ripple is unbounded with a 24dp radius, half the 48dp icon box, so it
                    // draws a circle around the icon instead of filling the column.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        role = Role.Button,
                        onClick = {
                            onClick(permissionItem.target)
                        }
                    )
                } else {
                    // Non-clickable items get the empty Modifier, so then adds nothing.
                    Modifier
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // Clickable items are dimmed to ContentAlpha.medium. NonClickable items take whatever
            // alpha the surrounding composition provides.
            val iconAlpha = when (permissionItem) {
                is PermissionItem.Clickable -> ContentAlpha.medium
                is PermissionItem.NonClickable -> LocalContentAlpha.current
            }
            // The when has no else branch, so a new SystemFeatureType needs an icon here before this
            // compiles.
            val iconRes = when (permissionItem.type) {
                SystemFeatureType.Bluetooth -> IconIds.bluetooth
                SystemFeatureType.Location -> IconIds.location
                SystemFeatureType.Notifications -> IconIds.notifications
                SystemFeatureType.HibernationExemption -> IconIds.hibernationExemption
            }
            // The icon tint is always onSurface. The tint parameter only colours the slash
            // outline.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = permissionItem.text,
                modifier = Modifier.fillMaxSize().alpha(iconAlpha),
                tint = MaterialTheme.colors.onSurface
            )
            if (permissionItem is PermissionItem.Clickable) {
                val lineColor = MaterialTheme.colors.secondary
                // 12f is in pixels, not dp, so the slash's width and inset stay fixed in pixels on
                // every screen. Example: at density 2 the box is 96px, and the line runs from
                // (12,12) to (84,84).
                val radius = remember {
                    12f
                }
                // Diagonal slash across the icon: a wide outline line with a narrower line on top
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // The wide line in tint is drawn first, 24px across, and forms an outline
                    // around the narrower line drawn on top. The inset equals its half-width, so
                    // each round cap just touches the canvas edges without being clipped.
                    drawLine(
                        color = tint,
                        start = Offset(radius, radius),
                        end = Offset(size.width - radius, size.height - radius),
                        strokeWidth = radius * 2,
                        cap = StrokeCap.Round
                    )
                    // This line is 12px wide, half the outline's width, which leaves a 6px band of
                    // tint showing on each side.
                    drawLine(
                        color = lineColor,
                        start = Offset(radius, radius),
                        end = Offset(size.width - radius, size.height - radius),
                        strokeWidth = radius,
                        cap = StrokeCap.Round
                    )
                }
            }
        }
        // Centre alignment keeps wrapped label lines under the icon, and fillMaxSize lets the
        // label take the space left in the column.
        Text(
            text = permissionItem.text,
            modifier = Modifier.fillMaxSize(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
