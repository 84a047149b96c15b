/*
 * Shows a bottom sheet where the user picks a business-expense claim method, with analytics events
 * logged on open and on each pick. The view model supplies the item list, which goes to the
 * adapter. Taps go back to the view model. Downward scrolls and the first scroll report to the
 * view model, which answers through its events with a page scroll or an exit. Description taps
 * open a separate alert dialog. onStart stretches the sheet to full height.
 */
package co.miteno.miteno.welvaNex.presentation.fragments

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.domain.model.MileageRateType
import app.expenses.BusinessExpensesItem
import app.ui.adapters.BusinessExpensesAdapter
import app.viewmodels.SelectBusinessExpensesMethodViewModel
import base.BaseBottomSheetDialogFragment
import co.miteno.miteno.R
import databinding.BusinessExpensesMethodBinding
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class SelectBusinessExpensesMethodBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private val viewModel: SelectBusinessExpensesMethodViewModel by viewModels()
    private lateinit var binding: BusinessExpensesMethodBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The superclass view is discarded; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = BusinessExpensesMethodBinding.inflate(inflater, container, false)

        // Without a lifecycle owner, data-binding expressions that read LiveData from the view
        // model would not refresh.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel

        // Observing with the view lifecycle drops this observer when the view is destroyed, so a
        // later event cannot touch a stale binding.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                SelectBusinessExpensesMethodViewModel.ViewEvent.ScrollDown -> {
                    // Scrolls by the list's own visible height, so one event advances about one
                    // screen of items.
                    binding.itemsList.smoothScrollBy(0, binding.itemsList.height, LinearOutSlowInInterpolator())
                }

                SelectBusinessExpensesMethodViewModel.ViewEvent.Exit -> {
                    dismiss()
                }

                else -> {}
            }
        }

        setupRecyclerView()

        Analytics.logEvent("business_settings_claim_type_s")
        return binding.root
    }

    /**
     * Reads binding, so it must run after binding is assigned in onCreateView.
     */
    private fun setupRecyclerView() = with(binding.itemsList) {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // A tap first updates the view model, then logs an analytics event chosen by the item's
        // id, which is a MileageRateType.
        val listAdapter = BusinessExpensesAdapter(
            onBusinessExpensesItemClicked = {
                viewModel.onBusinessExpensesItemClick(it)
                onClaimTypeSelected(it.id)
            },
            onOpenDescriptionClicked = ::onInfoClicked
        ).apply {
            // RecyclerView rejects this call once the adapter has observers, so it must come
            // before the adapter is attached below.
            setHasStableIds(true)
        }

        viewModel.businessExpensesItemsList.observe(viewLifecycleOwner) {

            listAdapter.submitList(it)
        }

        adapter = listAdapter

        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward movement (positive dy) reports to the view model; upward scrolls
                // and zero-distance callbacks are ignored.
                if (dy > 0) {
                    viewModel.scrollDown()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // One-shot check on the first scroll whether the list has more content below
        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // A value of 1 asks whether content remains below. The listener removes itself
                // whatever the answer, so expand is checked at most once.
                if (canScrollVertically(1)) {
                    viewModel.expand()
                }
                removeOnScrollListener(this)
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    /**
     * The when is used as an expression, so it must cover every enum constant; a new
     * MileageRateType will not compile until it gets an event name here.
     */
    private fun onClaimTypeSelected(mileageRateType: MileageRateType) {
        Analytics.logEvent(
            when (mileageRateType) {
                MileageRateType.ATO_LOGBOOK -> "business_settings_claim_type_ato_b"
                MileageRateType.ATO_STANDARD_RATE -> "business_settings_claim_type_ato_rate_b"
                MileageRateType.IRS_STANDARD_RATE -> "business_settings_claim_type_irs_rate_b"
                MileageRateType.CUSTOM -> "business_settings_claim_type_custom_b"
            }
        )
    }

    /**
     * The alert dialog is separate from this sheet and only closes itself.
     */
    private fun onInfoClicked(businessExpensesItem: BusinessExpensesItem) {
        AlertDialog
            .Builder(requireContext())
            .setTitle(businessExpensesItem.displayName)
            .setMessage(businessExpensesItem.description)
            .setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * The dialog exists only once onStart runs, so the sheet container can be looked up here.
     * Forcing MATCH_PARENT height makes the sheet fill the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                (bottomSheet.layoutParams as ViewGroup.MarginLayoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private companion object
}
