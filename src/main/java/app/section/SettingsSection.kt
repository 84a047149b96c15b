package app.section

/**
 * One section of a settings screen: an optional title and its rows in display order.
 */
data class SettingsSection(
    val title: String? = null,
    val items: List<ListItem>,
)

/**
 * Flattens sections into the rows a settings list shows: each section's header, then its rows,
 * with the first and last row of the section flagged.
 */
fun buildSettingsList(sections: List<SettingsSection>): List<SectionItem> =
    sections.flatMap { section ->
        listOf<SectionItem>(SectionItem.Header(section.title)) +
            section.items.flatMapIndexed { index, item ->
                item.toSectionItems(
                    isLastInSection = index == section.items.lastIndex,
                    isFirstInSection = index == 0,
                )
            }
    }

/**
 * The rows of one list entry. A toggle group gives its toggle followed by its rows, which are
 * enabled only while the toggle is on.
 */
fun ListItem.toSectionItems(isLastInSection: Boolean, isFirstInSection: Boolean = false): List<SectionItem> =
    when (this) {
        is ListItem.Property -> listOf(toSectionItem(isLastInSection, isFirstInSection, enabled = true))
        is ListItem.ToggleGroup -> {
            val toggleRow = toggle.toSectionItem(
                isLastInSection = isLastInSection && properties.isEmpty(),
                isFirstInSection = isFirstInSection,
                enabled = true,
            )
            listOf(toggleRow) + properties.mapIndexed { index, property ->
                property.toSectionItem(
                    isLastInSection = isLastInSection && index == properties.lastIndex,
                    isFirstInSection = false,
                    enabled = toggle.value,
                )
            }
        }
    }

private fun ListItem.Property.toSectionItem(
    isLastInSection: Boolean,
    isFirstInSection: Boolean,
    enabled: Boolean,
): SectionItem.Item = when (this) {
    is ListItem.Property.Toggle -> SectionItem.Item.Toggle(id, isLastInSection, isFirstInSection, this, enabled)
    is ListItem.Property.Clickable -> SectionItem.Item.Clickable(id, isLastInSection, isFirstInSection, this, enabled)
    is ListItem.Property.Input<*> -> SectionItem.Item.Select(id, isLastInSection, isFirstInSection, this, enabled)
    is ListItem.Property.Text -> SectionItem.Item.TextItem(id, isLastInSection, isFirstInSection, this, enabled)
}
