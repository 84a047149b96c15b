/*
 * Holds a title, a description and an untyped navigation target for one item.
 */
package settings.navigation

data class TitleDescriptionNavigationItemUiModel(
    val title: String,
    val description: String,
    val navigateTo: Any,
)
