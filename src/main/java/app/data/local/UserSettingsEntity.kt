/*
 * Holds one user's settings list and an optional edit time, keyed by user id; toString prints each
 * field on its own line.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.userSettings.UserSettingsListEntity
import kotlinx.datetime.Instant
import com.squareup.sqldelight.ColumnAdapter

data class UserSettingsEntity(
    val userId: String,
    val settings: UserSettingsListEntity,
    val editedAt: Instant?
) {
    override fun toString() = """
  |UserSettingsEntity [
  |  userId: $userId
  |  settings: $settings
  |  editedAt: $editedAt
  |]
  """.trimMargin()

    /**
     * Column adapters that store settings and editedAt as Strings.
     */
    class Adapter(
        val settingsAdapter: ColumnAdapter<UserSettingsListEntity, String>,
        val editedAtAdapter: ColumnAdapter<Instant, String>
    )
}
