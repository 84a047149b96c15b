/*
 * Turns a list of section models into settings rows in a lazy list and supplies the row pieces
 * they share. SettingsList adds one lazy item per model and sends each model to a header, toggle
 * or icon row. Toggle rows wrap their content in ClickableItem, which only accepts a tap while the
 * row is enabled and draws the section divider. Every tap ends in the single callback with the
 * row's property, and iconFor picks a row's icon from the section object it is given.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.section.Badge
import app.section.Banner
import app.section.Caption
import app.section.Divider as TripSettingsRow
import app.section.Empty
import app.section.Failure
import app.section.Footer
import app.section.ItemBase
import app.section.ListItem
import app.section.Loader
import app.section.Placeholder
import app.section.Progress
import app.section.Retry
import app.section.SectionItem
import app.section.Separator
import app.section.Shimmer
import app.section.Skeleton
import app.section.Spacer

/**
 * Adds the rows of a settings list to a lazy list: each section header, then its rows; a tap on
 * an enabled row (or on a toggle's switch) reports the row's property through [onSettingClick].
 */
fun LazyListScope.SettingsList(items: List<SectionItem>, onSettingClick: (ListItem.Property) -> Unit) {
    // No key is given to item, so the lazy list identifies each row by its position in items.
    items.forEach { model ->
        item {
            // Toggle is tested before the general Item branch because a Toggle is also an Item; in
            // the other order every toggle would render as an icon row.
            when (model) {
                is SectionItem.Header -> HeaderItem(model)
                is SectionItem.Item.Toggle -> ToggleItem(model, onSettingClick)
                is SectionItem.Item -> IconItem(model, onSettingClick)
            }
        }
    }
}

/**
 * A settings row: at least 56dp high, clickable while the row is enabled, with a divider under
 * every row but the last of its section.
 */
@Composable
fun ClickableItem(
    model: SectionItem.Item,
    onClick: (ListItem.Property) -> Unit,
    content: @Composable () -> Unit,
) {
    // When isEnabled is false the clickable modifier ignores taps, so a disabled row never calls
    // onClick. Content inside, such as a switch, has its own enabled flag.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(enabled = model.isEnabled()) { onClick(model.property) },
        contentAlignment = Alignment.CenterStart,
    ) {
        // Box draws its children in order, so the divider, drawn after the content and aligned to
        // the bottom edge, lies over it.
        content()
        if (!model.isLastInSection) {
            // This Divider is the Material one. The section object named TripSettingsRow is
            // app.section.Divider under its import alias. The 16dp start inset keeps the line off
            // the left edge.
            Divider(modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp))
        }
    }
}

/** A toggle row: its name and a switch; turning the switch reports the toggle's property. */
@Composable
private fun ToggleItem(model: SectionItem.Item.Toggle, onClick: (ListItem.Property) -> Unit) {
    // Tapping the row and flipping the switch both report the same property, so the caller cannot
    // tell the two apart.
    ClickableItem(model = model, onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.padding(start = 16.dp).weight(1f),
                text = model.property.displayName,
                style = MaterialTheme.typography.body1
            )
            // The switch shows model.property.value and ignores the Boolean it is given. It
            // changes only when a new model with a new value arrives.
            Switch(
                modifier = Modifier.padding(horizontal = 8.dp),
                checked = model.property.value,
                enabled = model.enabled,
                onCheckedChange = { onClick(model.property) }
            )
        }
    }
}

/**
 * The when has no else, so it compiles only while these four branches cover every Item subtype. A
 * new subtype needs a branch here.
 */
private fun SectionItem.Item.isEnabled(): Boolean = when (this) {
    is SectionItem.Item.Clickable -> enabled
    is SectionItem.Item.Toggle -> enabled
    is SectionItem.Item.Select -> enabled
    is SectionItem.Item.TextItem -> enabled
}

/** The icon of a settings-tab row; other rows have none. */
@Composable
fun ItemBase.iconFor(): Painter? = when (this) {
    // Each branch tests equality with a single object, and the first match wins. Any other
    // receiver yields null, so no painter is remembered for it.
    Placeholder -> Icons.Default.Person
    Failure -> Icons.Default.Home
    Spacer -> Icons.Default.Star
    TripSettingsRow -> Icons.Default.DateRange
    Retry -> Icons.Default.ShoppingCart
    Shimmer -> Icons.Default.Notifications
    Footer -> Icons.Default.ThumbUp
    Loader -> Icons.Default.Refresh
    Progress -> Icons.Default.Share
    Empty -> Icons.Default.Place
    Skeleton -> Icons.Default.Edit
    Separator -> Icons.Default.Build
    Banner -> Icons.Default.Lock
    Badge -> Icons.Default.Settings
    Caption -> Icons.Default.Email
    else -> null
}?.let { rememberVectorPainter(it) }
