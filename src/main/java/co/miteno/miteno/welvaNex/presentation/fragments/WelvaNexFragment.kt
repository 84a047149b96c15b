/*
 * Shows vehicles followed by setting items in one RecyclerView, each part fed by a flow from a
 * view model shared with the host activity. Tapping a vehicle opens its details, while a setting
 * tap goes to the view model, whose DataExport event this fragment turns into navigation to the
 * export screen.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.adapters.SettingsAdapter
import app.ui.adapters.VehicleAdapter
import app.viewmodels.WelvaNexViewModel
import analytics.Analytics
import base.BaseFragment2
import databinding.VehiclesListBinding
import kotlinx.coroutines.flow.collectLatest

class WelvaNexFragment : BaseFragment2() {

  private lateinit var binding: VehiclesListBinding

  /**
   * activityViewModels gives the same instance the host activity binds to its toolbar layout.
   */
  private val viewModel: WelvaNexViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = VehiclesListBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    // Tied to the view lifecycle, so a recreated view registers a fresh observer and the old one
    // is dropped; events other than DataExport are ignored here.
    viewModel.events.observe(viewLifecycleOwner, Observer {
      when (it) {
        WelvaNexViewModel.Event.DataExport -> {
          Analytics.logEvent("business_settings_data_export_b")
          findNavController().navigate(WelvaNexFragmentDirections.toDataExport())
        }
        else -> {}
      }
    })
    setupVehiclesList()
    Analytics.logEvent("business_settings_s")

    return binding.root
  }

  private fun setupVehiclesList() {
    val vehiclesAdapter = VehicleAdapter {
      findNavController().navigate(
        WelvaNexFragmentDirections.toVehicleDetails(
          it.vehicleId,
          it.displayName
        )
      )
    }

    // Collection pauses below STARTED, and collectLatest drops handling of a list once a newer one
    // arrives.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.vehicles.collectLatest {
        vehiclesAdapter.submitList(it)
      }
    }

    val settingItemAdapter = SettingsAdapter {
      viewModel.onSettingClick(it)
    }

    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.welvaNex.collectLatest {
        settingItemAdapter.submitList(it)
      }
    }

    // Vehicle rows come first because the adapters are concatenated in this order.
    binding.recyclerView.adapter = ConcatAdapter(vehiclesAdapter, settingItemAdapter)
    (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
  }
}
