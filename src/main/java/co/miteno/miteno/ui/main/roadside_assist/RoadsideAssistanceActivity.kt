/*
 * Hosts the roadside-assistance flow in a single container, driven by the view model's stage
 * LiveData. Each stage either swaps the shown fragment or ends the activity with a result, and
 * each one sends a screen view. onCreate sets the layout and starts observing before selecting the
 * vehicle from the intent extra.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistViewModel.RequestStage
import databinding.FrameContainerBinding
import app.di.replaceFragment

class RoadsideAssistanceActivity : BaseActivity() {

    private lateinit var binding: FrameContainerBinding

    private lateinit var viewModel: RoadsideAssistViewModel

    companion object {

        /**
         * When context is null, no activity is started.
         */
        fun start(context: Context?, vehicleId: String) {
            val intent = Intent(context, RoadsideAssistanceActivity::class.java)
            intent.putExtra("INTENT_EXTRA_VEHICLE_ID", vehicleId)
            context?.startActivity(intent)
        }
    }

    private fun handleAction(action: RequestStage) {
        when (action) {
            // Details replaces the container without a back-stack entry. Call adds one, so
            // pressing back returns to Details.
            RequestStage.Details -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_countdown_or_call")
                showFragment(RoadsideAssistanceDetailsFragment(), false)
            }
            RequestStage.Call -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_call_for_support")
                showFragment(RoadsideAssistanceCallFragment(), true)
            }

            // Error sets RESULT_CANCELED, shows the missing-subscription toast and closes. Finish
            // sets RESULT_OK and closes.
            RequestStage.Error -> {
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_call_error_missing_sub")
                setResult(RESULT_CANCELED)
                showMissingSubscriptionToast()
                finish()
            }

            RequestStage.Finish ->{
                MiteNoApplication.getInstance().sendScreenView("roadside_assist_call_error_missing_sub")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun setupViewModel() {
        // The view model is scoped to this activity, so it outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(RoadsideAssistViewModel::class.java)

        // LiveData delivers the latest stage again after the activity is recreated, so
        // handleAction may run again for the current stage.
        viewModel.stage.observe(this, Observer { action ->
            handleAction(action)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_roadside_assistance)
        setupViewModel()

        // Without the extra, no vehicle is selected, and the view model alone decides what stage
        // is emitted.
        intent.extras?.getString("INTENT_EXTRA_VEHICLE_ID")?.let { vehicleId ->
            viewModel.selectVehicle(vehicleId)
        }
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(fragment, addToBackStack, R.id.container)
    }

    private fun showMissingSubscriptionToast() {
        Toast.makeText(this, R.string.missing_subscription_error, Toast.LENGTH_LONG).show()
    }

}
