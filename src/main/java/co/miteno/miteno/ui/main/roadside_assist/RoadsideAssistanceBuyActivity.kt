/*
 * Runs a roadside-assistance purchase as a series of screens in one container, driven by the step
 * LiveData of a view model that its fragments share. Each new step value goes through handleStep,
 * which hides the keyboard, logs a screen view and either swaps in the matching fragment or ends
 * the activity with a result. The vehicle id arrives as an intent extra and is passed to the view
 * model once the observer is attached. Callers should launch it through start, so that the extra
 * key matches the one read in onCreate.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.di.hideKeyboard
import app.di.popBackStack
import app.di.replaceFragment
import base.BaseActivity
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyViewModel.BuyStep
import databinding.FrameBinding

class RoadsideAssistanceBuyActivity : BaseActivity() {

    /**
     * Assigned in observeViewModel, so any code that touches it must run after that call.
     */
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_roadside_assist_buy
        )

        // Must come before selectVehicle, because this call is what assigns viewModel; reversing
        // them would hit an uninitialised lateinit.
        observeViewModel()

        val extras = intent.extras
        if (extras != null) {
            val vehicleId =
                extras.getString("INTENT_EXTRA_VEHICLE_ID")
            if (vehicleId != null) {
                viewModel.selectVehicle(vehicleId)
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the success screen is shown.
        when (viewModel.step.value) {
            BuyStep.Successful -> {
                return
            }
            else -> {
            }
        }

        super.onBackPressed()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        // Runs for every returning activity, whatever the request or result code, so the vehicle
        // shown is reloaded each time.
        viewModel.refreshSelectedVehicle()
    }

    private fun observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(RoadsideAssistanceBuyViewModel::class.java)
        viewModel.step.observe(this, Observer {
            handleStep(it)
        })
    }

    /**
     * Called by the step observer on every change, including steps set by the fragments and by
     * this method itself.
     */
    private fun handleStep(step: RoadsideAssistanceBuyViewModel.BuyStep) {
        hideKeyboard()

        when (step) {
            BuyStep.YesNo -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_activate_now_screen")
                // The first screen is not added to the back stack, so pressing back from it leaves
                // the activity rather than showing an empty container.
                showFragment(
                    RoadsideAssistanceBuyYesNoFragment(),
                    backstack = false
                )
            }
            BuyStep.Phone -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_phone_input_screen")
                showFragment(
                    RoadsideAssistanceBuyPhoneNumberFragment(),
                    backstack = true
                )
            }
            BuyStep.Color -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_color_input_screen")
                showFragment(
                    RoadsideAssistanceBuyColourFragment(),
                    backstack = true
                )
            }
            BuyStep.Registration -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_rego_input_screen")
                showFragment(
                    RoadsideAssistanceBuyRegoFragment(),
                    backstack = true
                )
            }
            BuyStep.Confirm ->  {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_confirm_screen")
                showFragment(
                    RoadsideAssistanceBuyConfirmDetailsFragment(),
                    backstack = true
                )
            }
            BuyStep.Pay -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_pay_screen")
                showFragment(
                    RoadsideAssistanceBuyPaymentFragment(),
                    backstack = true
                )
            }
            BuyStep.Successful -> {
                MiteNoApplication.getInstance()
                    .sendScreenView("roadside_assist_pay_successful_screen")
                showFragment(
                    RoadsideAssistanceBuySuccessfulFragment(),
                    backstack = true
                )
            }
            BuyStep.Finish -> {
                // The result is set before finish so the caller receives RESULT_OK even though a
                // follow-up activity may open.
                setResult(Activity.RESULT_OK)
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_pay_show_countdown")
                // If the vehicle is unknown, no follow-up screen opens, but the activity still
                // finishes with RESULT_OK.
                viewModel.selectedVehicle.value?.vehicleId?.let {
                    RoadsideAssistanceActivity.start(
                        this,
                        it
                    )
                }
                finish()
            }
            BuyStep.Cancel -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_pay_failed_sync_feature")
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            BuyStep.PaymentNetworkError -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_pay_network_error")
                Toast.makeText(this,
                    R.string.error_network_try_again,
                    Toast.LENGTH_LONG).show()
                // Two back-stack pops go back past the payment screen; setting Confirm afterwards
                // calls handleStep again through the observer, which shows a new confirm fragment.
                popBackStack()
                popBackStack()

                viewModel.step.value=BuyStep.Confirm
            }
            BuyStep.AlreadySubscribed -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_already_sub_error")
                Toast.makeText(this, R.string.already_have_subscription_error,
                    Toast.LENGTH_LONG).show()
                // Unlike PaymentNetworkError, this and NetworkError end the flow without setting
                // an explicit result.
                finish()
            }
            BuyStep.NetworkError -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_network_error")
                Toast.makeText(this, R.string.error_network_try_again,
                    Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    private fun showFragment(fragment: Fragment, backstack: Boolean) {
        replaceFragment(fragment, addToBackStack = backstack, containerId = R.id.container)
    }

    companion object {

        /**
         * The vehicle id is written under the same extra key that onCreate reads; with a null
         * context no activity is started.
         */
        fun start(context: Context?, vehicleId: String) {
            val i = Intent(context, RoadsideAssistanceBuyActivity::class.java)
            i.putExtra("INTENT_EXTRA_VEHICLE_ID", vehicleId)
            context?.startActivity(i)
        }
    }
}
