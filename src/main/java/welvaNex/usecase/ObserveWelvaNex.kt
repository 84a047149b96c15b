/*
 * Builds the business settings list from the current user and rebuilds it on each user emission.
 * There are three sections: a sound toggle, the purpose and client tag toggles, and a clickable
 * data export entry. A missing user throws inside map, and the catch at the end turns that into a
 * single empty list.
 */
package welvaNex.usecase

import app.framework.AndroidResourceProvider
import app.section.ItemBase
import app.section.ListItem
import app.section.SettingsSection
import app.user.usecase.ObserveCurrentUser
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.miteno.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ObserveWelvaNex(
    private val observeCurrentUser: ObserveCurrentUser,
    private val resourcesProvider: AndroidResourceProvider,
) {
    operator fun invoke(): Flow<List<SettingsSection>> {
        return observeCurrentUser
            .observe()
            .map { currentUser ->
                currentUser ?: throw NotLoggedInException()
                listOf(
                    SettingsSection(
                        title = "",
                        items = listOf(
                            ListItem.Property.Toggle(
                                id = ItemBase.Setting.TaggingSound,
                                displayName = resourcesProvider.formatString(R.string.tagging_sound_effects),
                                value = currentUser.isBusinessSoundEnabled,
                            ),
                        ),
                    ),
                    SettingsSection(
                        title = "",
                        items = listOf(
                            ListItem.Property.Toggle(
                                id = ItemBase.Setting.PurposeTags,
                                displayName = resourcesProvider.formatString(R.string.purpose_tags_available),
                                value = currentUser.isPurposeTagsEnabled,
                            ),
                            ListItem.Property.Toggle(
                                id = ItemBase.Setting.ClientTags,
                                displayName = resourcesProvider.formatString(R.string.client_tags_available),
                                value = currentUser.isClientTagsEnabled,
                            ),
                        ),
                    ),
                    SettingsSection(
                        title = "",
                        items = listOf(
                            ListItem.Property.Clickable(
                                id = ItemBase.Setting.DataExport,
                                displayName = resourcesProvider.formatString(R.string.business_settings_data_export),
                            ),
                        ),
                    ),
                )
            }.catch { emit(emptyList()) }
    }

    private companion object
}
