/*
 * Runs a full-screen, three-page subscription purchase flow in a dialog, with the pages driven by
 * an activity-scoped SubscriptionPurchaseViewModel. The primary button starts a purchase on page 0
 * or finishes on page 2, and the view model's viewState then moves the pager. productSelection
 * hands the chosen product to BillingPlayClientLifecycle to launch the billing flow, purchase
 * updates go back into the view model, and its one-shot events become toasts. viewModel must be
 * assigned in onCreateView before setupViewPager wires the observers, and dismissal resets the
 * shared state to Select.
 */
package app.subscription

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.subscription2.UnlimitedSubscriptionPeriod
import app.concurrent.showLongToast
import app.concurrent.showShortToast
import co.miteno.miteno.utils.dialog.ProgressDialog as LoadingDialog
import base.BaseDiFragment
import co.miteno.miteno.R
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import com.android.billingclient.api.Purchase
import databinding.OnboardingHeaderBinding
import org.kodein.di.instance

class PurchaseDialogFragment : BaseDiFragment() {

    private lateinit var binding: OnboardingHeaderBinding
    /**
     * Holds at most one loading dialog at a time; it is null whenever nothing is showing.
     */
    private var progressDialog: LoadingDialog? = null
    private val billingClientLifecycle: BillingPlayClientLifecycle by kodein.instance()
    private lateinit var adapter: PurchasePagerAdapter
    private lateinit var viewModel: SubscriptionPurchaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the billing client as a lifecycle observer here lets it follow this
        // fragment's lifecycle, and it is in place before purchaseUpdateEvent is observed in
        // setupViewPager.
        lifecycle.addObserver(billingClientLifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_subscription_purchase, null, false)
        val dialog = this@PurchaseDialogFragment.dialog
        dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_background)
        // The view model is taken from the activity's store, so the same instance outlives each
        // showing of this dialog. It has to be assigned before setupViewPager, which observes it
        // immediately.
        activity?.let { viewModel = ViewModelProvider(it).get(SubscriptionPurchaseViewModel::class.java) }
        setupViewPager()
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Because the view model is activity-scoped, these resets are needed. Without them the
        // next showing would start with the old pending purchase and on whatever page viewState
        // last chose.
        viewModel.pendingPurchase.value = null
        viewModel.viewState.value = SubscriptionPurchaseViewModel.ViewState.Select
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val dialog = this@PurchaseDialogFragment.dialog
        // Back is swallowed on every page but the first one
        dialog?.setOnKeyListener { dialogInterface, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK) {
                when (binding.pager.currentItem) {
                    // Returning false leaves the back key to the dialog's default handling, which
                    // can close it from the selection page.
                    0 -> return@setOnKeyListener false
                    else -> return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this@PurchaseDialogFragment.dialog
        // Stretches the dialog window to fill the screen each time the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    private fun setupViewPager() {
        adapter = PurchasePagerAdapter(this)
        binding.pager.adapter = adapter
        // A limit of 2 keeps all three pages alive, so moving between them does not recreate page
        // fragments.
        binding.pager.offscreenPageLimit = 2
        // Swiping is off, so only showPurchaseState changes the page.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        // Page 0 changes only the label; whether the button is enabled is left to
                        // updateSubscribeButton.
                        if (viewModel.isPurchasePending()) {
                            binding.nextButton.text = resources.getString(R.string.restore)
                        } else {
                            binding.nextButton.text = resources.getString(R.string.subscribe)
                        }
                    }
                    1 -> {
                        binding.nextButton.text = resources.getString(R.string.subscribing)
                        binding.nextButton.isEnabled = false
                    }
                    2 -> {
                        // This undoes the disable applied on page 1.
                        binding.nextButton.isEnabled = true
                        binding.nextButton.text = resources.getString(R.string.done)
                        binding.nextButton.visibility = View.VISIBLE
                    }

                }
            }
        })

        binding.nextButton.setOnClickListener {
            onPrimaryButtonClicked()
        }

        // Both row changes and item changes may alter the selected vehicle, so each one re-checks
        // the button.
        viewModel.changedRowIndices.observe(viewLifecycleOwner, Observer {
            updateSubscribeButton()
        })

        viewModel.subscriptionItems.observe(viewLifecycleOwner, Observer {
            updateSubscribeButton()
        })

        viewModel.productSelection.observe(viewLifecycleOwner, Observer {
            // If the fragment is detached there is no activity to host the billing flow, so the
            // selection is dropped.
            val activity = activity ?: return@Observer


                    billingClientLifecycle.launchBillingFlow(activity, it.first)

        })

        billingClientLifecycle.purchaseUpdateEvent
            .observe(this, Observer { submitPurchases(it) })
        viewModel.selectionRequiredEvent.observe(this, Observer<Void?> {
            showSelectVehicleError()
        })

        viewModel.pendingPurchaseEvent.observe(this, Observer<Void?> {
            showVehicleSubscribedError()
        })

        viewModel.alreadySubscribedEvent.observe(this, Observer<Void?> {
            showAlreadyOwnsError()
        })

        viewModel.missingMonthlyProductEvent.observe(this, Observer<Void?> {
            showProductLimitError()
        })

        viewModel.missingYearlyProductEvent.observe(this, Observer<Void?> {
            showProductLimitError()
        })

        viewModel.selectedPlan.observe(this, Observer {
            showMembershipTitle(it)
        })

        viewModel.viewState.observe(this, Observer {
            showPurchaseState(it)
        })

        viewModel.purchaseCheckFailedEvent.observe(this, Observer<Void?> {
            showGenericError()
        })

        viewModel.upgradeRequiredEvent.observe(this, Observer<Void?> {
            showActiveSubscriptionError()
        })

        viewModel.subscriptionBlockedEvent.observe(this, Observer<Void?> {
            showPurchaseNotAllowedError()
        })

        viewModel.loading.observe(this, Observer {
            setProgressVisible(it)
        })

    }

    private fun onPrimaryButtonClicked() {
        // Page 1 has no action here, and its button is disabled while that page is shown.
        when (binding.pager.currentItem) {
            0 -> startSubscription()
            2 -> completeAndDismiss()
        }
    }

    private fun completeAndDismiss() {
        // The event fires before dismiss, and dismissing then runs onDismiss, which resets the
        // shared state.
        viewModel.restoreCompletedEvent.call()
        dismiss()
    }


    private fun startSubscription() {
        Analytics.tracker.logEvent("iap_sub_sell_subscribe_b")
        // The outcome comes back through the observed LiveData: productSelection launches the
        // billing flow, and the error events show toasts.
        viewModel.startPurchase()
    }

    private fun showPurchaseState(state: SubscriptionPurchaseViewModel.ViewState) {
        // Both failure states land on page 2 like Success; here they differ only in the analytics
        // event logged.
        when (state) {
            SubscriptionPurchaseViewModel.ViewState.Select -> {
                Analytics.tracker.logEvent("iap_sub_sell_select_vehicle_s")
                binding.pager.setCurrentItem(0, true)
            }
            SubscriptionPurchaseViewModel.ViewState.Loading -> {
                Analytics.tracker.logEvent("iap_sub_sell_processing_s")
                binding.pager.setCurrentItem(1, true)
            }
            SubscriptionPurchaseViewModel.ViewState.Success -> {
                Analytics.tracker.logEvent("iap_sub_sell_success_s")
                binding.pager.setCurrentItem(2, true)
            }
            SubscriptionPurchaseViewModel.ViewState.AcknowledgementFailed -> {
                Analytics.tracker.logEvent("iap_sub_sell_error_s")
                binding.pager.setCurrentItem(2, true)
            }
            SubscriptionPurchaseViewModel.ViewState.GetNewSubscriptionFromServerFailed -> {
                Analytics.tracker.logEvent("iap_sub_sell_error_s")
                binding.pager.setCurrentItem(2, true)
            }
        }
    }

    private fun showMembershipTitle(selectedPlan: UnlimitedSubscriptionPeriod) {
        when (selectedPlan) {
            UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY -> binding.titleText.text =
                resources.getString(R.string.yearly_membership)
            UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY -> binding.titleText.text =
                resources.getString(R.string.monthly_membership)
        }
    }

    private fun submitPurchases(purchases: List<Purchase>) {
        viewModel.onPurchasesUpdated(purchases)
    }

    /**
     * Each error helper returns null and shows nothing when the fragment has no context.
     */
    private fun showAlreadyOwnsError() = context?.let {
        it.showShortToast(
            R.string.already_owns_miteno_unlimited_subscription_error
        )
    }

    private fun showProductLimitError() = context?.let {
        it.showLongToast(
            R.string.miteno_unlimited_product_id_limit_error
        )
    }

    private fun showPurchaseNotAllowedError() = context?.let {
        it.showLongToast(
            R.string.purchase_for_this_car_is_not_allowed_error
        )
    }

    private fun showGenericError() = context?.let {
        it.showLongToast(
            R.string.something_went_wrong_check_internet_error
        )
    }

    private fun showVehicleSubscribedError() = context?.let {
        it.showShortToast(
            R.string.vehicle_already_being_subscribed_error
        )
    }

    private fun showActiveSubscriptionError() = context?.let {
        it.showLongToast(
            R.string.already_have_active_subscription_error
        )
    }

    private fun showSelectVehicleError() = context?.let {
        it.showShortToast(
            R.string.select_vehicle_for_subscription_needed
        )
    }

    private fun updateSubscribeButton() {
        // For example, with no vehicle selected the button stays disabled even on page 0.
        binding.nextButton.isEnabled = viewModel.getSelectedVehicle() != null
    }

    private fun setProgressVisible(visible: Boolean) {
        // The null check keeps repeated true values from stacking dialogs. If there is no
        // activity, nothing is shown and the field stays null.
        if (visible && progressDialog == null) {
            activity?.let {
                progressDialog = LoadingDialog(it, R.string.please_wait)
            }
            progressDialog?.show()
        } else if (!visible) {
            progressDialog?.dismiss()
            // Clearing the field lets the next true value create a fresh dialog.
            progressDialog = null
        }
    }

    // Pages: vehicle selection, processing, result
    private class PurchasePagerAdapter(parent: Fragment) :
        FragmentStateAdapter(parent) {
        /**
         * This count must match the page indices 0 to 2 used by the page callback,
         * onPrimaryButtonClicked and showPurchaseState.
         */
        override fun getItemCount(): Int = 3

        /**
         * While the count is 3, the else branch is never reached.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SubscriptionPurchaseFragment.create()
                1 -> SubscriptionPurchaseFragment2.create()
                2 -> SubscriptionPurchaseFinishedFragment.create()
                else -> throw IllegalStateException()
            }
        }

    }


}
