/*
 * Passes the repository's popup stream through to callers with repeats suppressed.
 */
package infopopup

import app.format.ConsumableHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.repository.InfoPopupRepository
import app.repository.PopupMessage

public class InfoPopupProvider(
  private val infoPopupRepository: InfoPopupRepository,
) {

  public fun observePopups(): Flow<ConsumableHolder<PopupMessage>> {
    // Drops an emission equal to the one just before it; non-adjacent repeats still pass.
    return infoPopupRepository.observePopups().distinctUntilChanged()
  }
}
