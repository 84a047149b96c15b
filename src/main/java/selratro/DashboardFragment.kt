/*
 * Builds the vehicle claims dashboard by inflating a data-bound layout, handing it the view model,
 * and then reacting to the view model's LiveData. Vehicle events open the onboarding sheet or the
 * vehicle settings screen, errors show a snackbar with a refresh action, and the claims list is
 * fed to the list adapter. Taps on list rows call back into the view model, which then emits the
 * vehicle events observed here. As a dialog listener, it hides a dialog when it shows and shows it
 * again 150 ms after it is dismissed, using a handler named "UI".
 */
package selratro

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.ServiceLocator
import app.obvitro.BusinessKmUsageOnboardingFragment
import analytics.Analytics
import base.BaseFragment2
import co.miteno.miteno.R
import co.miteno.miteno.welvaNex.presentation.WelvaNexActivity
import co.miteno.rulesBasedTagging.ui.featureEntry.RulesBasedTaggingActivity
import com.google.android.material.snackbar.Snackbar
import databinding.SelraTroBinding
import app.datefilter.DialogListener
import logging.Logger2

internal class DashboardFragment : BaseFragment2(), DialogListener {
    private lateinit var binding: SelraTroBinding

    private val viewModel: SelraTroViewModel by viewModels()

    /**
     * Named handler from the service locator; only the delayed dialog show uses it.
     */
    private val handler = ServiceLocator.getNamedService(Handler::class.java, "UI")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SelraTroBinding.inflate(inflater, container, false)
        binding.apply {
            // Uses the view's lifecycle, not the fragment's, so bound LiveData expressions stop
            // updating when the view is torn down.
            lifecycleOwner = this@DashboardFragment.viewLifecycleOwner
            this.viewModel = this@DashboardFragment.viewModel

            // Dismissed opens the km-usage onboarding on the activity's fragment manager.
            // VehicleSettings starts settings with the vehicle's id and display name as
            // extras.
            this@DashboardFragment.viewModel.vehicleEvents.observe(viewLifecycleOwner) {
                when (it) {
                    SelraTroViewModel.Event.Dismissed -> {
                        BusinessKmUsageOnboardingFragment.show(requireActivity().supportFragmentManager)
                    }
                    is SelraTroViewModel.Event.VehicleSettings -> {
                        val intent = Intent(activity, WelvaNexActivity::class.java)
                        intent.putExtra("vehicleId", it.vehicle.vehicleId)
                        intent.putExtra("vehicleName", it.vehicle.displayName)
                        startActivity(intent)
                    }
                }
            }

            // Must come after the binding is assigned, because setupRecyclerView reads
            // binding.claimsList.
            setupRecyclerView()

            swipeRefresh.setOnRefreshListener { refreshData() }
            rulesBasedTaggingBanner.setOnClickListener { launchRulesBasedTagging(it) }

            // Captured by the error observer below, it keeps the most recently shown snackbar so
            // that a later null error can dismiss it.
            var errorSnackbar: Snackbar? = null
            this@DashboardFragment.viewModel.error.observe(viewLifecycleOwner) {
                if (it == null) {
                    errorSnackbar?.dismiss()
                } else {
                    Logger2.e(it)
                    // An indefinite snackbar stays up until the error LiveData turns null or the
                    // user taps Refresh.
                    errorSnackbar = Snackbar.make(
                        binding.root,
                        getString(R.string.loading_error),
                        Snackbar.LENGTH_INDEFINITE,
                    ).apply {
                        // Refresh does the same as pull-to-refresh: both end in
                        // viewModel.onRefresh().
                        setAction(R.string.refresh) { this@DashboardFragment.viewModel.onRefresh() }
                        setActionTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                    errorSnackbar?.show()
                }
            }
        }
        return binding.root
    }

    private fun refreshData() {
        viewModel.onRefresh()
    }

    private fun launchRulesBasedTagging(view: View) {
        startActivity(Intent(context, RulesBasedTaggingActivity::class.java))
    }

    private fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Hides the dialog as soon as it is shown; the dismiss callback below shows it again.
     */
    override fun onDialogShow(dialog: Dialog) {
        dialog.hide()
    }

    override fun onDialogDismiss(dialog: Dialog) {
        // Shows the same dialog again 150 ms after dismissal, on the "UI" handler.
        handler.postDelayed({ showDialog(dialog) }, 150)
    }

    private fun setupRecyclerView() {
        val expensesRecyclerView: RecyclerView = binding.claimsList
        val adapter = VehicleClaimAdapter(
            onBusinessKmUsageClick = {
                viewModel.dismissVehicleSettings()
                Analytics.logEvent("business_dashboard_km_usage_info_b")
            },
            onSelectedBusinessExpenseClick = {
                viewModel.openVehicleSettings(it)
                Analytics.logEvent("business_dashboard_claim_type_b")
            },
        )

        // submitList diffs the new list on the adapter's side, so only changed rows are rebound.
        viewModel.claimsList.observe(viewLifecycleOwner, Observer { items ->
            adapter.submitList(items)
        })

        // The cast assumes the RecyclerView's default animator. Turning off change animations
        // stops a row from cross-fading when its card changes but its vehicleId stays the same.
        expensesRecyclerView.adapter = adapter
        (expensesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
