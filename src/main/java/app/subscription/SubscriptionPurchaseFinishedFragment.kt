/*
 * Shows the result screen after a subscription purchase. It shares the activity-scoped
 * SubscriptionPurchaseViewModel and follows its viewState. A success state shows a tick, a title
 * and a read-only summary row for the selected vehicle. Either failure state shows an error icon
 * and title and hides that row. onCreateView must assign viewModel before observeViewModel runs,
 * because the observer reads the lateinit field.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.ListItemBinding

class SubscriptionPurchaseFinishedFragment : BaseFragment2() {
    private lateinit var viewModel: SubscriptionPurchaseViewModel
    private lateinit var binding: ListItemBinding

    /**
     * Only Success, GetNewSubscriptionFromServerFailed and AcknowledgementFailed change the
     * screen. Any other state leaves the views as they were last drawn.
     */
    private fun renderState(state: SubscriptionPurchaseViewModel.ViewState) {
        when (state) {
            SubscriptionPurchaseViewModel.ViewState.Success -> showUnlimitedSuccess()
            SubscriptionPurchaseViewModel.ViewState.GetNewSubscriptionFromServerFailed -> showApplyingError()
            SubscriptionPurchaseViewModel.ViewState.AcknowledgementFailed -> showAcknowledgementError()
            else -> {}
        }
    }

    private fun showUnlimitedSuccess() {
        binding.iconView.setImageResource(R.drawable.ic_circle_tick_miteno_blue)
        binding.titleText.setText(R.string.applying_your_subscription_success)

        // Reuse the vehicle row as a read-only summary of the new subscription
        binding.subscriptionRow.root.visibility = View.VISIBLE
        binding.subscriptionRow.rootLayout.isClickable = false
        binding.subscriptionRow.rootLayout.isFocusable = false
        // If getSelectedVehicle returns null, the text is set to null, which a TextView shows as
        // empty.
        binding.subscriptionRow.vehicleName.text = viewModel.getSelectedVehicle()?.displayLabel
        binding.subscriptionRow.checkbox.visibility = View.GONE
        binding.subscriptionRow.progressBar.visibility = View.GONE
        binding.subscriptionRow.usageIcon.setImageResource(R.drawable.shape_obvitro_blue_dot)
        binding.subscriptionRow.usageLabel.setText(R.string.unlimited_use)
    }

    private fun showApplyingError() {
        // The summary row is hidden here so that a row shown by an earlier success does not stay
        // under an error title.
        binding.subscriptionRow.root.visibility = View.GONE
        binding.iconView.setImageResource(R.drawable.ic_round_error_24)
        binding.titleText.setText(R.string.applying_your_subscription_error)
    }

    private fun showAcknowledgementError() {
        binding.subscriptionRow.root.visibility = View.GONE
        binding.iconView.setImageResource(R.drawable.ic_round_error_24)
        binding.titleText.setText(R.string.acknowledging_your_subscription_error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_subscription_purchase_finished, container, false
        )
        // Scoping to the activity returns the same view model instance that the purchase list
        // fragment uses. If activity is null, viewModel stays unassigned and observeViewModel
        // throws.
        activity?.let {
            viewModel = ViewModelProvider(it).get(SubscriptionPurchaseViewModel::class.java)
        }
        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        // LiveData sends the latest value to a new active observer, so a state set before this
        // screen opened is still drawn. Tying the observer to viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
    }

    companion object {
        fun create() = SubscriptionPurchaseFinishedFragment()
    }
}
