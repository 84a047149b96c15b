package dtc

import app.datastore2.RealmRepository
import app.vehicle3.DiagnosticTroubleCode
import mvp.BasePresenter

/**
 * Loads a vehicle's trouble-code history from the local store: the codes it still reports and
 * those it no longer does, most recently reported first, each with its catalogue description.
 */
class DtcPresenter : BasePresenter<DtcView>() {

    private val dataStore = RealmRepository.getInstance()
    private var vehicleId: String? = null

    fun onCreate(vehicleId: String?) {
        this.vehicleId = vehicleId
        view?.setupList()
    }

    fun onStart() {}

    fun onResume() {
        reload()
    }

    /** Ends the load bracket, so the screen stops listening for dongle updates. */
    fun onDestroy() {
        view?.onLoadStarted()
    }

    fun reload() {
        val view = view ?: return
        view.onLoadStarted()
        val id = vehicleId
        val codes = if (id == null) emptyList() else dataStore.findActiveDtcCodes(id) + dataStore.findInactiveDtcCodes(id)
        val items = codes
            .sortedByDescending { it.endTime ?: it.startTime }
            .map { it.toItem() }
        view.showDtcs(ArrayList(items))
        view.onLoadFinished()
    }

    private fun DiagnosticTroubleCode.toItem(): DtcItem {
        val code = code ?: ""
        return DtcItem(code, dataStore.findFaultCode(code)?.detailForDisplay, endTime ?: startTime, isActive)
    }
}
