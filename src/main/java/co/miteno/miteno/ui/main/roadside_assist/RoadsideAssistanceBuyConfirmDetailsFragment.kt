/*
 * Shows the details gathered for a roadside assistance purchase (vehicle make, model and year,
 * colour, registration, phone and the user's name) so the user can confirm them before paying.
 * Every value comes from a RoadsideAssistanceBuyViewModel scoped to the host activity, which lets
 * earlier steps' input appear here. Each LiveData is observed on its own, and a null emission
 * leaves that text unchanged. Confirming sets the shared step to Pay, and changing details opens
 * the vehicle editor for the selected vehicle.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.di.clicksThrottled
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import co.miteno.miteno.ui.edit_vehicle.EditVehicleActivity
import databinding.ConfirmDetailsBinding
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RoadsideAssistanceBuyConfirmDetailsFragment : BaseFragment() {

    private lateinit var binding: ConfirmDetailsBinding
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_confirm_details, container, false
        )
        return binding.root
    }

    override fun bindViewModel(activity: FragmentActivity) {
        // Passing the activity rather than the fragment returns the instance that the other
        // buy-step fragments also use, so values they wrote are already present here.
        viewModel = ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        // The fragment is the lifecycle owner, so updates stop while it is not active and the
        // observer is removed when it is destroyed.
        viewModel.selectedVehicle.observe(this, Observer { vehicle ->
            // Update text fields
            vehicle?.let {
                binding.apply {
                    modelText.text = resources.getString(R.string.model_value, vehicle.model)
                    makeText.text = resources.getString(R.string.make_value, vehicle.make)
                    yearText.text = resources.getString(R.string.year_value, vehicle.year)
                }
            }
        })

        viewModel.colour.observe(this, Observer {
            // Show the colour
            it?.let {
                binding.colorText.text = resources.getString(R.string.colour_value, it)
            }
        })

        viewModel.registration.observe(this, Observer {
            // Show the registration
            it?.let {
                binding.regoText.text = resources.getString(R.string.rego_value, it)
            }
        })

        viewModel.phone.observe(this, Observer {
            // Show the phone number
            it?.let {
                binding.phoneText.text = resources.getString(R.string.phone_value, it)
            }
        })

        viewModel.currentUser.observe(this, Observer { user ->
            user?.let {
                // First and last names are joined with one space; for example "Ann" and "Lee"
                // become "Ann Lee" before formatting.
                binding.nameText.text = resources.getString(R.string.name_value, "${user.firstName} ${user.lastName}")
            }
        })

        // Throttled clicks stop a quick double tap from logging the event and setting the step
        // twice; errors are only logged.
        binding.buttonYes.clicksThrottled().subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                MiteNoApplication.getInstance().logEvent("roadside_confirm_buy_click")
                viewModel.step.value = RoadsideAssistanceBuyViewModel.BuyStep.Pay
            }
        )

        binding.changeDetailsButton.clicksThrottled().subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                MiteNoApplication.getInstance().logEvent("roadside_confirm_change_details_click")
                viewModel.selectedVehicle.value?.vehicleId?.let {
                    if (it.isNotEmpty()) {
                        // The result comes back to this fragment under request code 54818.
                        startActivityForResult(
                            EditVehicleActivity.createIntent(context, it),
                            54818
                        )
                    }
                }
            }
        )
    }

}
