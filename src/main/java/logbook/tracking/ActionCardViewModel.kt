/*
 * Backs the onboarding action card. A personal/business flag picks the icon and which sample trip
 * is shown, and the current user's country yields the tax authority name and website. One-shot
 * navigation events go out through destinations: togglePersonal flips the flag, while
 * openLogbookWebsite and dismiss post events for the hosting fragment to observe.
 */
package logbook.tracking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.resources.ResourcesProvider
import app.tax.mileage.getAuthority
import app.trip5.TripUiModel
import app.user.usecase.ObserveCurrentUser
import app.viewmodel.LiveDataViewModel
import co.miteno.miteno.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ActionCardViewModel(application: Application) : LiveDataViewModel(application) {
  private val resourcesProvider: ResourcesProvider by instance()
  private val observeCurrentUser: ObserveCurrentUser by instance()
  val destinations = SingleLiveEvent<OnboardingDestination>()
  private val isPersonal: MutableLiveData<Boolean> = MutableLiveData(false)
  val iconRes = isPersonal.map {
    // The flag starts false, and a null value also selects the business icon.
    if (it == true) R.drawable.ic_personal_blue_full else R.drawable.ic_business_icon_blue_full
  }

  // Name of the tax authority for the current user's country
  val taxOfficeName = observeCurrentUser.observe().map { user ->
    user?.let { getAuthority(it.country)?.first }
  }.asLiveData()


  /**
   * A null name, from no user or an unknown country, becomes an empty string in the formatted
   * explanation.
   */
  val taxOfficeDetails = taxOfficeName.map {
    resourcesProvider.getString(
      R.string.purpose_client_onboarding_more_details_explanation_2,
      it.orEmpty()
    )
  }
  /**
   * Fixed sample trip for the card; defaultRoute differs from it only in isBusiness.
   */
  private val primaryRoute = TripUiModel(
    startDestination = "Home",
    startTime = "7:36 PM",
    endDestination = "Work",
    endTime = "7:49 PM",
    displayDistance = "15 km",
    displayTime = "13 min",
    displayEconomy = "15.4 L/100km",
    chartValues = arrayListOf(
      0.0, 0.1, 0.0, -0.2, 0.2,
      -0.01, 0.12, 0.00, 0.13, -0.24, 0.250, 0.13,
      -0.09, 0.35, 0.28, 0.38, 0.3, 0.10, -0.08,
      0.01, 0.00
    ),
    isBusiness = true
  )
  private val defaultRoute = primaryRoute.copy(isBusiness = false)

  val routeSummary = isPersonal.map {
    if (it == true) defaultRoute else primaryRoute
  }

  fun togglePersonal() {
    // Treats null as false, so the first call on a fresh model sets the flag to true.
    isPersonal.value = isPersonal.value != true
  }

  fun openLogbookWebsite() = viewModelScope.launch {
    // Reads only the first emitted user, so this takes the current user once rather than staying
    // subscribed.
    val user = observeCurrentUser.observe().first()
    // The second value of the authority pair is used as the URL; nothing is posted when the user,
    // country or authority is missing.
    user?.country?.let { getAuthority(it)?.second }?.let {
      destinations.value = OnboardingDestination.AtoLogbookWebsite(it)
    }
  }

  fun dismiss() {
    destinations.value = OnboardingDestination.Dismiss
  }


  sealed class OnboardingDestination {
    data class AtoLogbookWebsite(val url: String) : OnboardingDestination()
    object Dismiss : OnboardingDestination()
  }


}
