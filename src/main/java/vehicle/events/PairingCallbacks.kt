package vehicle.events

import base.BaseView

/**
 * Pairing screen callbacks; implementers must also satisfy the BaseView contract.
 */
interface PairingCallbacks : BaseView {
    fun onDismiss()
    fun onTagsSelected(tags: List<Tag>)
    fun onRetry()
}
