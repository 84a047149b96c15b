package infopopup

import app.format.ConsumableHolder
import o00.g_2
import o00.p
import app.repository.InfoPopupRepository
import app.repository.PopupMessage

/**
 * Holds no state; each call delegates to the repository.
 */
public class InfoPopupProvider(
  private val infoPopupRepository: InfoPopupRepository,
) {

  public fun observePopups(): g_2<ConsumableHolder<PopupMessage>> {
    return infoPopupRepository.observePopups().p()
  }
}
