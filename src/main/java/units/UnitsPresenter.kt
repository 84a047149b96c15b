package units

import app.di.ServiceLocator
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger2
import mvp.BasePresenter
import vehicle.events.PairingCallbacks

/**
 * The units screen: shows the signed-in user's fuel volume, distance, economy, emissions and
 * currency units, one [UnitItem] each in that order, and saves the chosen ones to the user, then to
 * the server. The screen closes once both are saved; when only the phone has it, the screen stays
 * open and says it is saving to the cloud.
 */
class UnitsPresenter : BasePresenter<PairingCallbacks>() {

    private val getCurrentUser = ServiceLocator.getService(GetCurrentUserUseCase::class.java)
    private val updateUser = ServiceLocator.getService(UpdateUserUseCase::class.java)
    private val pushUserProfileToRemote = ServiceLocator.getService(PushUserProfileToRemote::class.java)
    private val scope = MainScope()
    private var items: List<UnitItem> = emptyList()

    /**
     * [sectionNames] label the five settings; [options] lists each setting's options in the order
     * of its unit enum.
     */
    fun loadUnits(sectionNames: Array<String>, options: Array<Array<String>>) {
        scope.launch {
            val user = getCurrentUser() ?: return@launch
            val selected = listOf(
                user.fuelMeasure.ordinal,
                user.distanceMeasure.ordinal,
                user.economyMeasure.ordinal,
                user.emissionsMeasure.ordinal,
                user.currency.ordinal,
            )
            items = sectionNames.mapIndexed { index, name -> UnitItem(name, options[index], selected[index]) }
            view?.onTagsSelected(items)
        }
    }

    fun saveUnits() {
        scope.launch {
            val user = getCurrentUser() ?: return@launch
            if (items.size < 5) return@launch
            updateUser.updateUser(
                user.copy(
                    fuelMeasure = FuelUnit.values()[items[0].selected],
                    distanceMeasure = DistanceUnit.values()[items[1].selected],
                    economyMeasure = EconomyUnit.values()[items[2].selected],
                    emissionsMeasure = EmissionsUnit.values()[items[3].selected],
                    currency = Currency.values()[items[4].selected],
                )
            )
            try {
                pushUserProfileToRemote()
                view?.onDismiss()
            } catch (e: Exception) {
                Logger2.error("saving units to the server failed", e)
                view?.onRetry()
            }
        }
    }

    override fun onDetach(retainInstance: Boolean) {
        super.onDetach(retainInstance)
        if (!retainInstance) scope.cancel()
    }
}
