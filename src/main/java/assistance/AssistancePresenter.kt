package assistance

import app.datastore2.RealmRepository
import app.di.ServiceLocator
import app.vehicle3.getCurrentUserVehicle
import mvp.BasePresenter
import user.current.CurrentUserResolver

/**
 * Lists the trouble codes that the current user's vehicle reports now, with their catalogue
 * descriptions, for the call to the service centre; a code the catalogue does not list shows
 * without a description.
 */
class AssistancePresenter : BasePresenter<AssistanceView>() {

    private val dataStore = RealmRepository.getInstance()

    fun onCreate() {
        view?.setupList()
    }

    fun onStart() {}

    fun onResume() {
        load()
    }

    fun onDestroy() {}

    private fun load() {
        val view = view ?: return
        view.onLoadStarted()
        val vehicle = getCurrentUserVehicle(ServiceLocator.getService(CurrentUserResolver::class.java))
        val items = vehicle?.let { dataStore.findActiveDtcCodes(it.vehicleId) }.orEmpty().map { dtc ->
            val code = dtc.code ?: ""
            AssistanceItem(code, dataStore.findFaultCode(code)?.detailForDisplay ?: "")
        }
        view.showItems(ArrayList(items))
        view.onLoadFinished()
    }
}
