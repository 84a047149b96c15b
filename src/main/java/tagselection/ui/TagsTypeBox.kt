/*
 * Draws one tag type as an elevated card: a header row with the type's name and an add button, a
 * faint divider, then a wrapping row of filter chips, one per entry in tagUiModels. It keeps no
 * state of its own. Selection is read from each TagUiModel, and clicks are only reported through
 * the two callbacks. The caller must supply a new list for a chip's look to change after
 * onTagClicked.
 */
package tagselection.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.business.getLabelRes
import app.tags.TagType

import tagging.R

import tag.TagTypeUiModel
import tag.TagUiModel

import ui.dialogs.AppIconButton

/**
 * The opt-ins are needed for FlowRow's experimental layout API and for the experimental Material 3
 * components used below.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TagsTypeBox(
    tagTypeUiModel: TagTypeUiModel,
    tagUiModels: List<TagUiModel>,
    onAddTagClicked: (type: TagType) -> Unit,
    onTagClicked: (tag: TagUiModel) -> Unit,
){
    // The 8.dp top padding puts a gap between this card and whatever sits above it, such as the
    // card for another tag type.
    ElevatedCard(
        modifier = Modifier
            .padding(top = 8.dp),
    ) {
        Column {

            // The header has a fixed height of 48.dp and is centred vertically. This keeps the
            // 24.dp add button and the title on one line regardless of font metrics.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all the width the button leaves over. A long name
                // therefore wraps within that space instead of pushing the button off the row.
                Text(
                    text = tagTypeUiModel.name,
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge,
                )
                // The click passes only tagTypeUiModel.type, not the whole model, so the caller
                // learns which type should get a new tag. The tint is the primary colour at 0.84
                // alpha.
                AppIconButton(
                    modifier = Modifier
                        .size(24.dp),
                    imageVector = Icons.Filled.Add,
                    contentDescription = stringResource(R.string.add),
                    tint = MaterialTheme.colorScheme.primary.copy(0.84f),
                    onClick = {
                        onAddTagClicked(tagTypeUiModel.type)
                    }
                )
            }

            // The 0.24 alpha makes the divider a faint separator between the header and the chips.
            HorizontalDivider(
                modifier = androidx.compose.ui.Modifier.alpha(0.24f)
            )

            // FlowRow moves chips onto a new line when the width runs out. With 8.dp of padding
            // around the row and 2.dp on each side of every chip, neighbouring chips sit 4.dp
            // apart.
            FlowRow(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                // Business tags always render as selected and disabled, so they cannot be toggled
                // off, and onTagClicked fires only for non-business tags. Each remaining chip's
                // selected look comes from selected alone.
                tagUiModels.forEach { tag ->
                    FilterChip(
                        modifier = androidx.compose.ui.Modifier.padding(horizontal = 2.dp),
                        shape = CircleShape,
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = MaterialTheme.colorScheme.primary,
                            selectedLabelColor = Color.White,
                        ),
                        selected = tag.selected || tag.isBusiness,
                        enabled = !tag.isBusiness,
                        onClick = {
                            onTagClicked(tag)
                        },
                        label = { Text(tag.name) },
                        leadingIcon = {
                            // Business tags get a fixed icon; other tags show their partner's icon, if any
                            if (tag.isBusiness) {
                                // No size or tint is set here, so this icon takes the chip's
                                // default icon size and colours.
                                Icon(
                                    painter = painterResource(id = R.drawable.business),
                                    contentDescription = null,
                                )
                            } else {
                                // When businessPartner is null the chip has no leading icon.
                                // Otherwise the resource from getLabelRes is drawn at 16.dp with
                                // Color.Unspecified, so the drawable keeps its own colours.
                                tag.businessPartner?.getLabelRes()?.let { labelRes ->
                                    Icon(
                                        painter = painterResource(id = labelRes),
                                        modifier = androidx.compose.ui.Modifier.size(16.dp),
                                        tint = Color.Unspecified,
                                        contentDescription = null,
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
