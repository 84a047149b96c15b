package app.section

import kotlinx.parcelize.Parcelize

// Ids of the last settings-tab rows, beside Placeholder, Failure, ... in this package; which
// screen each row opens is AndroidCompatActivityNavigation.createSettingIntent's choice.

/** The "Rules-based tagging" row of the settings tab. */
@Parcelize
object Skeleton : ItemBase()

/** The "Units" row of the settings tab. */
@Parcelize
object Separator : ItemBase()

/** The "Privacy" row of the settings tab. */
@Parcelize
object Banner : ItemBase()

/** The "Advanced" row of the settings tab. */
@Parcelize
object Badge : ItemBase()

/** The "Report a drive" row of the settings tab. */
@Parcelize
object Caption : ItemBase()
