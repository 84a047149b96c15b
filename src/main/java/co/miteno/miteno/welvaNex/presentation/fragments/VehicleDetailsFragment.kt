/*
 * Shows the settings list for one vehicle and turns the view model's setting actions into
 * navigation. onCreateView inflates the binding and passes the vehicle id from the navigation
 * arguments to the view model. It can make back finish the host activity, then wires up the list
 * and the action observer. A tap on a setting goes from the adapter to viewModel.onSettingClick.
 * The view model then emits an action, and the observer maps it to a dialog destination or to the
 * rules-based tagging activity.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.adapters.SettingsAdapter
import app.vehicle.VehicleDetailsFragmentArgs
import app.viewmodels.VehicleWelvaNexViewModel
import app.viewmodels.SettingAction.*
import base.BaseFragment2
import co.miteno.rulesBasedTagging.ui.featureEntry.RulesBasedTaggingActivity
import databinding.VehicleDetailsBinding

class VehicleDetailsFragment : BaseFragment2() {
    private lateinit var binding: VehicleDetailsBinding

    private val viewModel: VehicleWelvaNexViewModel by viewModels()
    private val args: VehicleDetailsFragmentArgs by navArgs()

    private fun setupSettingsList() {
        // Clicks are not handled here: the view model receives them, and any resulting navigation
        // comes back through viewModel.actions.
        val adapter = SettingsAdapter(viewModel::onSettingClick)
        // Observing with viewLifecycleOwner stops list updates when the view is destroyed, even
        // though the fragment itself may survive on the back stack.
        viewModel.vehicleSettings.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding.settingsList.apply {
            this.adapter = adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("business_settings_vehicle_s")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VehicleDetailsBinding.inflate(inflater, container, false)
        // Data-binding expressions need a lifecycle owner to observe LiveData on the view model,
        // so this must be set before the layout relies on them.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The id is set each time the view is created, before setupSettingsList and the action
        // observer start observing.
        viewModel.setVehicleId(args.vehicleId)

        // When exitActivity is true, back closes the whole activity instead of popping this
        // fragment. Because the callback is tied to the view lifecycle, it is removed with the
        // view.
        if (args.exitActivity) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                requireActivity().finish()
            }
        }

        setupSettingsList()

        viewModel.actions.observe(viewLifecycleOwner) {
            when (it) {
                SelectBusinessExpensesMethod -> {
                    findNavController()
                        .navigate(VehicleDetailsFragmentDirections.toSelectBusinessExpensesMethodBottomSheetDialog())
                }

                ChangeRate -> {
                    findNavController()
                        .navigate(VehicleDetailsFragmentDirections.toEditRateDialog())
                }

                ChangeMaxClaimableValue -> {
                    findNavController()
                        .navigate(VehicleDetailsFragmentDirections.toEditMaxClaimableValueDialog())
                }

                RulesBasedTagging -> {
                    // This setting opens a separate activity through an Intent instead of a
                    // destination in the navigation graph.
                    val intent = Intent(context, RulesBasedTaggingActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        return binding.root
    }
}
