/*
 * Lets one side show popup messages and another observe them, each wrapped in a ConsumableHolder.
 */
package app.repository

import app.format.ConsumableHolder
import kotlinx.coroutines.flow.Flow

interface InfoPopupRepository {
    fun observePopups(): Flow<ConsumableHolder<PopupMessage>>
    suspend fun showPopup(popupMessage: PopupMessage)
}
