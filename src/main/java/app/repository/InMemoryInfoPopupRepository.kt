/*
 * Holds the latest popup message in memory, wrapped in a ConsumableHolder, and replays it to each
 * new observer.
 */
package app.repository

import app.format.ConsumableHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

class InMemoryInfoPopupRepository : InfoPopupRepository {
    /**
     * Null until the first showPopup; mapNotNull hides that start, so observers get nothing before
     * a popup is shown.
     */
    private val popups = MutableStateFlow<ConsumableHolder<PopupMessage>?>(null)

    override fun observePopups(): Flow<ConsumableHolder<PopupMessage>> = popups.mapNotNull { it }

    override suspend fun showPopup(popupMessage: PopupMessage) {
        popups.emit(ConsumableHolder(popupMessage))
    }
}
