/*
 * Lists the user's vehicles so they can pick some for an unlimited plan, and shows the price of
 * the selected plan. setupViews creates the adapter, whose checkbox callbacks go to
 * updateVehicleSelection. It then observes the view model's product details, list resource,
 * changed row indices and pending purchase. The pending purchase decides between the content
 * layout and the empty text. onCreateView gets the activity-scoped view model, wires the views,
 * and only then starts loading, so the first list result already has an observer and an adapter.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import resource.Resource
import resource.ResourceStatus
import app.subscription2.UnlimitedSubscriptionPeriod
import base.BaseFragment2
import billing2.PurchaseUtils
import co.miteno.miteno.R
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import databinding.RecyclerRefreshBinding
import app.subscription.SubscriptionPurchaseVehiclesAdapter as SubscriptionAdapter

class SubscriptionPurchaseFragment : BaseFragment2() {
    private lateinit var viewModel: SubscriptionPurchaseViewModel
    private lateinit var binding: RecyclerRefreshBinding
    private lateinit var adapter: SubscriptionAdapter

    /**
     * The adapter contents are replaced on every status, including LOADING and ERROR. When data is
     * null, an empty list is used.
     */
    private fun renderList(resource: Resource<List<SubscriptionAdapter.ListItem>>) {
        adapter.setItems(resource.data ?: listOf())
        adapter.notifyDataSetChanged()

        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                binding.loadingProgress.visibility = View.GONE
                binding.titleText.visibility = View.GONE

                // Load the business usage of each vehicle row and refresh that row when it arrives
                resource.data?.forEachIndexed { index, item ->
                    when (item) {
                        is SubscriptionAdapter.VehicleWithoutSubscriptionDataModel -> viewModel
                            .observeVehicleSubscription(item.vehicle.vehicleId)
                            .observe(viewLifecycleOwner) {
                                // The usage is written into the shared item object, then only that
                                // row is redrawn. The index is valid because the adapter was just
                                // given this same list.
                                item.businessKmUsage = it
                                adapter.notifyItemChanged(index)
                            }
                        else -> {}
                    }
                }
            }
            ResourceStatus.ERROR -> {
                binding.titleText.visibility = View.VISIBLE
                binding.loadingProgress.visibility = View.GONE
            }
            ResourceStatus.LOADING -> {
                binding.titleText.visibility = View.GONE
                binding.loadingProgress.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun bindMonthlyPrice(productDetails: ProductDetails) {
        // Details are bound only for the plan that is currently selected. For example, with yearly
        // selected, monthly details that arrive later leave the price text unchanged.
        if (viewModel.selectedPlan.value != UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY) {
            return
        }
        binding.valueText.text = PurchaseUtils.getMonthlyFormattedPrice(productDetails)
        binding.unitText.text = resources.getText(R.string.paid_monthly)
    }

    private fun bindYearlyPrice(productDetails: ProductDetails) {
        if (viewModel.selectedPlan.value != UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY) {
            return
        }
        // For the yearly plan, the large value shows a monthly equivalent and the unit line
        // carries the yearly price label.
        binding.valueText.text = PurchaseUtils.formatMonthlyEquivalentPrice(resources, productDetails)
        binding.unitText.text = PurchaseUtils.getYearlyPriceLabel(resources, productDetails)
    }

    private fun setupViews() {
        adapter = SubscriptionAdapter(object : SubscriptionAdapter.SelectionListener {
            override fun onSelectionChanged(vehicleId: String, checked: Boolean) {
                viewModel.updateVehicleSelection(vehicleId, checked)
            }
        })
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        viewModel.yearlyProductDetails.observe(viewLifecycleOwner) { it?.let(::bindYearlyPrice) }
        viewModel.monthlyProductDetails.observe(viewLifecycleOwner) { it?.let(::bindMonthlyPrice) }

        viewModel.subscriptionItems.observe(viewLifecycleOwner) { renderList(it) }
        viewModel.changedRowIndices.observe(viewLifecycleOwner) {
            // Passing a payload marks these as partial changes, so the adapter is told about new
            // content without a full rebind of the row.
            it.forEach { index -> adapter.notifyItemChanged(index, Unit) }
        }
        viewModel.pendingPurchase.observe(viewLifecycleOwner) {
            // A null pending purchase hides the whole content layout and shows the empty text
            // instead.
            if (it == null) showNoSubscription() else showPurchase(it)
        }
    }

    private fun onRefresh() {
        viewModel.loadVehicleSubscriptions()
        // The pull-to-refresh spinner is cleared at once. Progress while reloading comes from
        // loadingProgress, driven by the LOADING status.
        binding.refreshLayout.setRefreshing(false)
    }

    private fun showNoSubscription() {
        binding.contentLayout.visibility = View.GONE
        binding.emptyText.visibility = View.VISIBLE
    }

    private fun showPurchase(purchase: Purchase) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE

        // The footer uses the title of the first product in the purchase. With no products, or no
        // details for that id, the chain yields null and the footer is empty.
        binding.footerText.text = purchase.products
            .firstOrNull()
            ?.let(viewModel::getProductDetails)
            ?.title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_subscription_purchase,
            container, false
        )
        activity?.let {
            viewModel = ViewModelProvider(it).get(SubscriptionPurchaseViewModel::class.java)
        }
        setupViews()
        // Loading starts after setupViews, so each result reaches observers that are already
        // registered.
        viewModel.loadVehicleSubscriptions()

        return binding.root
    }
    companion object {
        fun create() = SubscriptionPurchaseFragment()
    }
}
