/*
 * Builds the list of export types the user can open: all data, business, and a logbook entry whose
 * title and description carry a country-specific logbook name. The name follows the current user's
 * country as it changes. Each new name rebuilds the whole list from string resources, and getTypes
 * exposes it as LiveData.
 */
package dataexport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import country.Country
import co.miteno.miteno.R
import co.miteno.miteno.ui.dataexport.ATODataExportActivity
import co.miteno.miteno.ui.dataexport.AllDataExportActivity
import co.miteno.miteno.ui.dataexport.BusinessExportActivity
import app.user.usecase.ObserveCurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import org.kodein.di.instance
import app.resources.ResourcesProvider
import settings.navigation.TitleDescriptionNavigationItemUiModel
import app.viewmodel.LiveDataViewModel as BaseViewModel

class DataExportTypeViewModel(application: Application) : BaseViewModel(application) {
    private val observeCurrentUser: ObserveCurrentUser by di.instance()
    private val resourcesProvider: ResourcesProvider by di.instance()
    /**
     * For example, a New Zealand user gives "IRD Logbook"; other countries and no user fall back
     * to "Logbook" rather than null.
     */
    private val typeFlow: Flow<String> = observeCurrentUser.observe().map { user ->
        when (user?.country) {
            Country.Australia -> "ATO Logbook"
            Country.Canada -> "CRA Logbook"
            Country.NewZealand -> "IRD Logbook"
            Country.UnitedKingdom, Country.UnitedStates -> "Mileage Report"
            is Country.OtherCountry, null -> "Logbook"
        }
    }
    /**
     * mapLatest drops a rebuild still in progress when a newer name arrives. The logbook entry
     * always opens ATODataExportActivity whatever the country, and only its two strings change.
     */
    private val types: LiveData<List<TitleDescriptionNavigationItemUiModel>> = typeFlow.mapLatest { logbookName ->
        listOf(
            TitleDescriptionNavigationItemUiModel(
                resourcesProvider.getString(R.string.data_export_type_all_title),
                resourcesProvider.getString(R.string.data_export_type_all_description),
                AllDataExportActivity::class.java
            ),
            TitleDescriptionNavigationItemUiModel(
                resourcesProvider.getString(R.string.data_export_type_business_title),
                resourcesProvider.getString(R.string.data_export_type_business_description),
                BusinessExportActivity::class.java
            ),
            TitleDescriptionNavigationItemUiModel(
                resourcesProvider.getString(R.string.data_export_type_logbook_title, logbookName),
                resourcesProvider.getString(R.string.data_export_type_logbook_description, logbookName),
                ATODataExportActivity::class.java
            ),
        )
    }.asLiveData()

    fun getTypes(): LiveData<List<TitleDescriptionNavigationItemUiModel>> = types
}
