/*
 * Callbacks that trip rows and screens raise toward their host: filter changes, adding, editing,
 * deleting and selecting refills, retry, back, expand and close.
 */
package trip

import app.location.LocationTagDomain
import location.Location2

interface TripActionListener {
    fun onFilterChanged(filter: Pair<LocationTagDomain?, Location2?>)
    fun onAddRefill()
    fun onEditRefill(refillId: String, type: Int)
    fun onDeleteRefill(refillId: String?, type: Int)
    fun onRefillSelected(refillId: String)
    fun onEvviTor()
    fun onRetry()
    fun onBackPressed()
    fun onExpandedChanged(expanded: Boolean?)
    fun onClose()
}
