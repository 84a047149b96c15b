package licence

/**
 * One credited work on the licences screen: its title, the credited author as the subtitle and
 * the link opened when the row is tapped.
 */
data class LicenceUiModel(
    val title: String,
    val subtitle: String,
    val url: String,
)
