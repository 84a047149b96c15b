/*
 * Collects the vehicle colour for the purchase flow. A spinner filled from a string-array resource
 * writes each choice into the shared view model's colour, and a colour already held in the view
 * model is shown as the spinner's selection. The button moves the flow to the Registration step
 * only when a non-empty colour is set; otherwise it shows an error dialog. The view model is taken
 * from the host activity, so the colour survives when this fragment is replaced and recreated.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.di.clicksThrottled
import app.di.showDialogOnUiThread
import co.miteno.miteno.common.base.BaseFragment
import co.miteno.miteno.R
import databinding.ButtonSpinnerBinding
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RoadsideAssistanceBuyColourFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var adapter: ArrayAdapter<CharSequence>
    private lateinit var binding: ButtonSpinnerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_colour,
            container,
            false
        )
        return binding.root
    }

    /**
     * The throttled click subscription is not kept, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun setUp(activity: FragmentActivity) {
        viewModel = ViewModelProviders.of(activity)
            .get(RoadsideAssistanceBuyViewModel::class.java)

        // This local shadows the field; it is stored in the field below so that selectColour can
        // look up positions.
        val adapter = ArrayAdapter.createFromResource(
            activity,
            R.array.colour_list,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        binding.spinner.adapter = adapter
        this.adapter = adapter

        // Restores a colour that was chosen before, for example when coming back to this screen
        // from the registration step.
        viewModel.colour.observe(this, Observer {
            if (it != null) {
                selectColour(it)
            }
        })

        // The listener is set after the observer; from then on each spinner choice is copied into
        // the view model.
        binding.spinner.onItemSelectedListener = this

        binding.buttonYes.run {
            clicksThrottled().subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    if (isColourEntered()) {
                        // Focus is cleared before the step changes, so the activity's keyboard
                        // hiding deals with a view that is no longer focused.
                        binding.spinner.clearFocus()
                        viewModel.step.value = RoadsideAssistanceBuyViewModel.BuyStep.Registration
                    } else {
                        activity.showDialogOnUiThread(
                            R.string.error,
                            R.string.roadside_assistance_color_error,
                            R.string.ok
                        )
                    }
                }
            )
        }

        viewModel.selectedVehicle.observe(this, Observer {
            if (it != null) {
                // The title is filled in only when a vehicle is loaded and uses its yearMakeModel
                // text.
                binding.label.text =
                    resources.getString(R.string.roadside_assist_buy_color_title, it.yearMakeModel)
            }
        })

        binding.spinner.requestFocus()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selected = parent?.selectedItem.toString()
        viewModel.colour.value = selected
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing.
    }

    private fun selectColour(color: String) {
        // getPosition matches by equals against the resource entries, so the stored colour must be
        // spelled exactly as an entry of colour_list.
        binding.spinner.setSelection(adapter.getPosition(color))
    }

    private fun isColourEntered(): Boolean {
        // A null colour counts as empty, so the check fails until a value has been written.
        return (viewModel.colour.value ?: "").isNotEmpty()
    }
}
