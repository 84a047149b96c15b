/*
 * Renders a status header from a HeaderModel: a connection animation beside the status title and
 * info, a divider, a wrapping grid of capability buttons, and below them either a single
 * confirmation line or one row per issue. The composable keeps no state of its own, so every value
 * is read again from headerModel on each recomposition. Both the capability buttons and the issue
 * rows report taps through the one onIssueSelected callback. That callback defaults to doing
 * nothing, so a caller that omits it gets a header that displays but does not react to taps.
 */
package settings.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import settings.R
import settings.header2.ConnectionStateAnimation
import settings.header2.IssueButton
import settings.header2.PermissionButton
import connection.HeaderModel
import connection.PermissionItem

/**
 * The opt-in is required because the FlowRow used below belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showHeader(
    modifier: Modifier,
    headerModel: HeaderModel,
    onIssueSelected: (PermissionItem.Issue) -> Unit = {}
) {
    // The caller's modifier is applied only here, with full width added, so the inner layouts fill
    // whatever width this Surface receives.
    Surface(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(12.dp)
            ) {
                // Weights 1 and 2 split the padded row so the animation takes one third of the
                // width and the text two thirds, and aspectRatio(1f) makes the animation square.
                // For example, a 360 dp wide header leaves 336 dp inside the 12 dp padding, which
                // gives a 112 dp square.
                ConnectionStateAnimation(
                    connectionStatus = headerModel.connectionStatus,
                    modifier = Modifier.aspectRatio(1f).weight(1f)
                )
                Column(
                    modifier = Modifier.weight(2f)
                ) {
                    // The title and the info below it both come from connectionStatus, so they
                    // change together with the animation beside them.
                    Text(
                        text = headerModel.connectionStatus.statusTitle,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = headerModel.connectionStatus.statusInfo
                    )
                }

            }
            // This full-width divider separates the status area from the capability section.
            Divider()
            // The background uses the surface colour, which is also the tint given to each
            // capability button.
            Column(
                modifier = Modifier.background(MaterialTheme.colors.surface)
            ) {
                // At most four buttons per line
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    maxItemsInEachRow = 4
                ) {
                    // One button per capability; a capability with an issue passes that issue
                    // back to onIssueSelected.
                    headerModel.permissions.forEach { permission ->
                        PermissionButton(
                            permissionItem = permission,
                            onClick = { onIssueSelected(it) },
                            tint = MaterialTheme.colors.surface,
                            modifier = Modifier.height(IntrinsicSize.Max)
                        )

                    }
                }

                // The branch depends only on the issues list and not on permissions, so the
                // capability buttons still appear while the confirmation line shows.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Without issues the "all enabled" line shows instead of the issue rows.
                    if (headerModel.issues.isEmpty()) {
                        Column {
                            // Unlike the full-width divider above the buttons, this one is inset
                            // 24 dp on each side.
                            Divider(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(12.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_check_circle),
                                    contentDescription = "",
                                    modifier = Modifier.padding(end = 8.dp).size(24.dp),
                                    tint = MaterialTheme.colors.primary
                                )
                                // The confirmation text is fixed and does not name any particular
                                // capability.
                                Text(
                                    text ="All system capabilities are enabled.",
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }
                    } else {
                        // The 8 dp bottom padding adds space below the last issue row.
                        Column(
                            modifier = Modifier.padding(bottom = 8.dp)
                        ) {
                            // Each issue row goes to the same callback as the buttons above.
                            headerModel.issues.forEach { issue ->
                                IssueButton(item = issue, onClick = {
                                    onIssueSelected(
                                        issue
                                    )
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
