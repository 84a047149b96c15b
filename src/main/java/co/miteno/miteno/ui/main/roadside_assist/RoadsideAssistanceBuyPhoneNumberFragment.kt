/*
 * Collects the caller's phone number for a roadside assistance purchase and writes each edit
 * straight into the activity-scoped view model's phone value. On confirm, the stored value is
 * checked. A valid number moves the shared step to Color, and an invalid one shows an error dialog
 * while the user stays on this step. The field is pre-filled from the view model, so returning to
 * this step shows the number entered earlier.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.di.clicksThrottled
import app.di.showDialogOnUiThread
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import com.jakewharton.rxbinding2.widget.textChanges
import databinding.TextInputBinding
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RoadsideAssistanceBuyPhoneNumberFragment : BaseFragment() {

    private lateinit var binding: TextInputBinding
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_phone_number, container, false
        )
        return binding.root
    }

    override fun bindViewModel(activity: FragmentActivity) {
        viewModel = ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        // Pre-filling happens before the text subscription starts, so the first emitted text is
        // this existing value and not an empty field overwriting it.
        binding.setText(viewModel.phone.value)

        // Keep the view model's phone number in sync with the input
        binding.inputField.textChanges().subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                updatePhoneNumber(it.toString())
            }
        )

        binding.confirmButton.clicksThrottled().subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = {
                if (hasValidPhoneNumber()) {
                    // Focus is cleared before the step changes, so the field does not keep focus
                    // as the flow moves on.
                    binding.inputField.clearFocus()
                    viewModel.step.value = RoadsideAssistanceBuyViewModel.BuyStep.Color
                } else {
                    activity.showDialogOnUiThread(
                        R.string.error,
                        R.string.roadside_assistance_phone_error,
                        R.string.ok
                    )
                }
            }
        )

        // Focus is requested last, after the listeners are attached.
        binding.inputField.requestFocus()
    }

    private fun updatePhoneNumber(phoneNumber: String) {
        viewModel.phone.value = phoneNumber
    }

    private fun hasValidPhoneNumber(): Boolean {
        // orEmpty turns a null phone value into a failure. The number must then match the
        // platform's global format, so "+61412345678" passes and a value containing letters fails.
        return viewModel.phone.value.orEmpty().isNotEmpty() && PhoneNumberUtils.isGlobalPhoneNumber(viewModel.phone.value)
    }
}
