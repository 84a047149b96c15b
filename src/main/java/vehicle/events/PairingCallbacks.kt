/*
 * Extends BaseView with three callbacks: dismiss, retry and tag selection.
 */
package vehicle.events

import mvp.BaseView
import units.UnitItem

interface PairingCallbacks : BaseView {
    fun onDismiss()
    fun onTagsSelected(tags: List<UnitItem>)
    fun onRetry()
}
