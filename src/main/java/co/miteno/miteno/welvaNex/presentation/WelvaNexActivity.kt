package co.miteno.miteno.welvaNex.presentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import app.viewmodels.WelvaNexViewModel
import base.ToolbarActivity
import co.miteno.miteno.R
import co.miteno.miteno.welvaNex.presentation.fragments.WelvaNexFragmentDirections
import app.datastore2.SettingsRealmStore as OnboardingManager
import databinding.AppBarBinding
import org.kodein.di.instance

class WelvaNexActivity : ToolbarActivity() {

  private lateinit var binding: AppBarBinding

  /**
   * The activity owns this view model; fragments reach the same instance through
   * activityViewModels, so both share one state.
   */
  private val viewModel: WelvaNexViewModel by viewModels()


  private val onboardingManager: OnboardingManager by kodein.instance()

  private var resultSet = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_business_settings)
    binding.lifecycleOwner = this
    binding.viewModel = viewModel

    binding.toolbar.setupWithNavController(
      Navigation.findNavController(
        this,
        R.id.navHost
      )
    )
    setupNavigation()

    // Both extras must be present; if either is missing, the activity stays on its start
    // destination and skips straight to vehicle settings only when both exist.
    intent.getStringExtra("vehicleId")?.takeIf { savedInstanceState == null }?.let { vehicleId ->
      intent.getStringExtra("vehicleName")?.let { vehicleName ->
        Navigation.findNavController(this, R.id.navHost)
          .navigate(
            WelvaNexFragmentDirections.toVehicleDetails(
              vehicleId, vehicleName,
              true
            )
          )
      }
    }

    // A positive stored value triggers this, and the result is kept when the activity is recreated.
    // It is reset to zero first, so result 8247 is set once per positive value.
    if (onboardingManager.getFirstValue() > 0 || savedInstanceState?.getBoolean("resultSet") == true) {
      onboardingManager.setFirstValue(0)
      resultSet = true
      setResult(8247)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("resultSet", resultSet)
  }

  private fun setupNavigation() {
    val navController = Navigation.findNavController(this, R.id.navHost)
    // Each time welvaNexFragment becomes current, the toolbar is reinstalled as the action
    // bar. Its up arrow then calls onBackPressed instead of navigating up.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      when (destination.id) {
        co.miteno.miteno.R.id.welvaNexFragment -> {
          setSupportActionBar(binding.toolbar)
          supportActionBar?.setDisplayHomeAsUpEnabled(true)
          supportActionBar?.setDisplayShowHomeEnabled(true)
          binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
          }
        }
      }
    }
  }

  companion object
}
