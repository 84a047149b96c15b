/*
 * Collects the vehicle registration for a roadside assistance purchase and stores it in the
 * activity-scoped RoadsideAssistanceBuyViewModel, which the other buy-step fragments also read.
 * Each edit in the input is written straight into registration, so the view model always holds the
 * latest text. When the button is pressed, the stored value is checked. A non-empty registration
 * moves the flow to the Confirm step, and an empty one shows an error dialog. The label is filled
 * from the selected vehicle whenever that value changes.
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
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.InputFieldBinding
import com.jakewharton.rxbinding2.widget.textChanges
import app.di.clicksThrottled
import app.di.showDialogOnUiThread
import io.reactivex.rxkotlin.subscribeBy

class RoadsideAssistanceBuyRegoFragment : BaseFragment() {
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var binding: InputFieldBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_roadside_assistance_rego,
                container,
                false
            )
        return binding.root
    }

    override fun setupViews(activity: FragmentActivity) {
        // Scoping the view model to the activity means every buy-step fragment in that activity
        // gets the same instance, so registration, step and selectedVehicle are shared between
        // them.
        viewModel =
            ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        // Prefills the input from any registration already stored, so the earlier entry reappears
        // when the user comes back to this step.
        binding.setInputValue(viewModel.registration.value)
        // Forward every change of the rego input to the view model, logging errors
        binding.editText.textChanges().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            onRegoTextChanged(it.toString())
        }

        binding.buttonView.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            // The check reads the view model and not the EditText. This only works because the
            // text-change subscription above has already copied every edit into registration.
            if (isRegoEntered()) {
                binding.editText.clearFocus()
                viewModel.step
                    .setValue(RoadsideAssistanceBuyViewModel.BuyStep.Confirm)
            } else {
                activity.showDialogOnUiThread(
                    R.string.error,
                    R.string.roadside_assistance_registration_error,
                    R.string.ok
                )
            }
        }

        viewModel.selectedVehicle.observe(this, Observer {
            it?.let {
                binding.labelTextView.text = resources.getString(R.string.roadside_assist_buy_rego_title, it.yearMakeModel)
            }
        })

        // Focuses the input so the user can start typing the registration straight away.
        binding.editText.requestFocus()
    }

    private fun onRegoTextChanged(newRego: String) {
        viewModel.registration.setValue(newRego)
    }

    /**
     * orEmpty turns a null value into "", so a registration that was never set is treated like an
     * empty one and shows the error dialog.
     */
    private fun isRegoEntered(): Boolean = viewModel.registration.value.orEmpty().isNotEmpty()
}
