/*
 * Shows the purchase-successful screen for the roadside assistance buy flow, using the same
 * activity-scoped RoadsideAssistanceBuyViewModel as the earlier steps. Its only control is the
 * Done button. When pressed, it checks whether subscriptionId holds a value and moves the shared
 * step to Finish if it does, or to Cancel if it does not.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.AbstractPurchaseSuccessfulBinding
import app.di.clicksThrottled
import io.reactivex.rxkotlin.subscribeBy

class RoadsideAssistanceBuySuccessfulFragment : BaseFragment() {
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var binding: AbstractPurchaseSuccessfulBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_roadside_assistance_buy_successful,
                container,
                false
            )
        return binding.root
    }

    override fun setupViews(activity: FragmentActivity) {
        viewModel =
            ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        binding.buttonDone!!.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            // subscriptionId is read once, when the button is tapped, rather than observed, so the
            // branch uses whatever value the view model holds at that moment.
            val nominatedContact = viewModel.subscriptionId.value
            // isNullOrEmpty treats a missing id and an empty string the same way: both lead to
            // Cancel, and only a non-empty id leads to Finish.
            if (nominatedContact.isNullOrEmpty()) {
                viewModel.step
                    .setValue(RoadsideAssistanceBuyViewModel.BuyStep.Cancel)
            } else {
                viewModel.step
                    .setValue(RoadsideAssistanceBuyViewModel.BuyStep.Finish)
            }
        }
    }
}
