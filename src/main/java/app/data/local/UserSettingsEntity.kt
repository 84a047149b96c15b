package app.data.local

import co.miteno.data.sqldelight.entity.userSettings.UserSettingsListEntity
import kotlinx.datetime.Instant as i_2
import com.squareup.sqldelight.ColumnAdapter as a_2

data class UserSettingsEntity(
    val userId: String,
    val settings: UserSettingsListEntity,
    val editedAt: i_2?
) {
    /**
     * editedAt is nullable and prints as "null" when absent.
     */
    override fun toString() = """
  |UserSettingsEntity [
  |  userId: $userId
  |  settings: $settings
  |  editedAt: $editedAt
  |]
  """.trimMargin()

    /**
     * Both members pair with String: settingsAdapter for the settings list, editedAtAdapter for
     * editedAt.
     */
    class Adapter(
        val settingsAdapter: a_2<UserSettingsListEntity, String>,
        val editedAtAdapter: a_2<i_2, String>
    )
}
