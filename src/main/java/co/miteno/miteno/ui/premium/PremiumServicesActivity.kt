/*
 * Lists each vehicle with its premium services, one collapsible group per vehicle. onCreate builds
 * the binding and view model, wires the views and starts a load. Every emission of the view
 * model's vehicle states rebuilds the whole list in renderSubscriptions and keeps each group's
 * expanded state across rebuilds. Each inactive unlimited row gets its own usage load, and the
 * updates are pushed into that row. Row and card clicks log an analytics event, then open a
 * purchase screen, a web page, the Play Store, an email chooser or an onboarding sheet.
 */
package co.miteno.miteno.ui.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.obvitro.BusinessKmUsageOnboardingFragment
import app.datastore2.SettingsRealmStore
import app.vehicle3.Vehicle2
import base.ToolbarActivity
import billing2.PurchaseUtils
import co.miteno.miteno.R
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import co.miteno.miteno.ui.main.roadside_assist.RoadsideAssistanceBuyActivity
import co.miteno.miteno.ui.subscription.sell.SubscriptionPurchaseActivity
import co.miteno.premium.PremiumService
import co.miteno.premium.PremiumServiceHeaderItem
import co.miteno.premium.PremiumServicesViewModel
import co.miteno.premium.ServiceType
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import databinding.TripsListBinding
import org.kodein.di.instance
import resource.Resource
import resource.ResourceStatus

class PremiumServicesActivity : ToolbarActivity(),
    InactiveUnlimitedItem.UnlimitedItemListener, RoadsideAssistItem.RoadsideAssistListener,
    PremiumServiceAdapter.OnPremiumServiceListener {

    private val billingClientLifecycle by kodein.instance<BillingPlayClientLifecycle>()

    /**
     * Only the counter behind getThirdValue and setThirdValue is used, and only in onCreate.
     */
    private val onboardingManager by kodein.instance<SettingsRealmStore>()

    private lateinit var binding: TripsListBinding

    private lateinit var viewModel: PremiumServicesViewModel

    private lateinit var premiumServiceAdapter: GroupAdapter<GroupieViewHolder>

    /**
     * Becomes true when onCreate reports the result and goes into the saved state, because by then
     * the counter has already been reset to zero.
     */
    private var resultSet = false

    companion object

    private fun onUnlimitedLearnMoreClicked(view: View) {
        showUnlimitedLearnMore()
    }

    private fun onRoadsideLearnMoreClicked(view: View) {
        showRoadsideLearnMore()
    }

    private fun onSubHelpClicked(view: View) {
        showSubHelp()
    }

    /**
     * The swipe spinner is hidden at once, and the progress bar that renderSubscriptions toggles
     * shows loading instead.
     */
    private fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
        viewModel.refreshVehicleStates()
    }

    private fun showUnlimitedLearnMore() {
        Analytics.logEvent("premium_services_unlimited_learn_more_b")
        SubscriptionPurchaseActivity.start(this)
    }

    private fun showRoadsideLearnMore() {
        Analytics.logEvent("premium_services_roadside_learn_more_b")
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www.company.example/assist-mobile/")))
    }

    private fun showSubHelp() {
        Analytics.logEvent("premium_services_sub_help_b")
        startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://support.company.example/a/solutions/categories/5000067695/folders/13000016504")))
    }

    /**
     * The status only drives the progress bar and the error toast. The list is rebuilt from the
     * data in every status, so an emission with null data leaves it empty.
     */
    private fun renderSubscriptions(resource: Resource<List<Pair<Vehicle2,
        List<PremiumService>>>>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            ResourceStatus.SUCCESS -> {
                binding.progressBar.visibility = View.GONE
            }
            ResourceStatus.ERROR -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, R.string.load_subscriptions_error, Toast
                .LENGTH_LONG).show()
            }
            else -> {
                // do nothing
            }
        }
        // Each group's expanded flag is recorded by index before the list is cleared; the cast
        // holds because this method only adds ExpandableGroup instances. The first flag goes to
        // setChecked inverted. For example, flags [false, true] give setChecked(true), and if
        // getChecked returns that value, the rebuilt groups come back collapsed and expanded, with
        // a third one collapsed.
        val groups = ArrayList<Boolean>()
        val groupCount = premiumServiceAdapter.groupCount
        if (groupCount > 0) {
            for (i in 0 until groupCount) {
                val group = premiumServiceAdapter.getGroup(i) as ExpandableGroup
                groups.add(group.isExpanded)
                if (i == 0) {
                    viewModel.setChecked(!groups[0])
                }
            }
        }
        premiumServiceAdapter.clear()
        // Active services use PremiumServiceAdapter. An inactive roadside service gets a row only
        // when availability is exactly true, so null counts as unavailable. Any other inactive
        // type throws IllegalArgumentException, which stops the rebuild partway.
        resource.data?.forEachIndexed { vehicleIndex, vehiclePremiumServices ->
            val header = PremiumServiceHeaderItem(vehiclePremiumServices.first.displayLabel,
                vehiclePremiumServices.second)
            val group = ExpandableGroup(header)
            vehiclePremiumServices.second.forEach { premiumService ->
                if (premiumService.isActive) {
                    val item = PremiumServiceAdapter(this@PremiumServicesActivity, premiumService)
                    group.add(item)
                } else {
                    when (premiumService.type) {
                        ServiceType.MITENO_UNLIMITED -> {
                            val item = InactiveUnlimitedItem(this@PremiumServicesActivity,
                                premiumService, vehiclePremiumServices.first.vehicleId)
                            group.add(item)
                            observeVehicleStatus(item, vehiclePremiumServices.first.vehicleId)
                        }
                        ServiceType.ROADSIDE_ASSIST -> {
                            if (viewModel.getRoadsideAssistAvailable.value == true) {
                                val item = RoadsideAssistItem(this@PremiumServicesActivity,
                                    vehiclePremiumServices.first.vehicleId)
                                group.add(item)
                            }
                        }
                        else -> {
                            throw IllegalArgumentException()
                        }
                    }
                }
            }
            premiumServiceAdapter.add(group)
            // On the first render no flags were saved, so only getChecked decides whether the
            // first group opens, and groups past the saved count start collapsed.
            if (!viewModel.getChecked && vehicleIndex == 0) {
                group.isExpanded = true
            } else {
                group.isExpanded = groups.getOrElse(vehicleIndex) { false }
            }
        }
    }

    /**
     * Each status is mapped onto the row's setters, and notifyChanged makes the adapter rebind
     * just that row. The observer is tied to this activity's lifecycle.
     */
    private fun observeVehicleStatus(item: InactiveUnlimitedItem, vehicleId: String) {
        val vehicleStatus = viewModel.loadVehicle(vehicleId)
        vehicleStatus.observe(this, Observer { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    item.setUsage(resource.data)
                    item.notifyChanged()
                }
                ResourceStatus.ERROR -> {
                    item.setError(true)
                    item.notifyChanged()
                }
                ResourceStatus.LOADING -> {
                    item.setLoading(true)
                    item.notifyChanged()
                }
            }
        })
    }

    /**
     * binding and viewModel must be set first. The adapter is created before the vehicle-states
     * observer so that renderSubscriptions never reads an uninitialised adapter.
     */
    fun setupViews() {
        binding.headerCard.setOnClickListener { onUnlimitedLearnMoreClicked(it) }
        binding.footerCard.setOnClickListener { onRoadsideLearnMoreClicked(it) }
        binding.twoIconsButton.setOnClickListener { onSubHelpClicked(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        premiumServiceAdapter = GroupAdapter<GroupieViewHolder>()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = premiumServiceAdapter
        viewModel.getVehicleStates.observe(this, Observer {
            renderSubscriptions(it)
        })
    }

    /**
     * Opens the same purchase screen as the header card and differs only in the logged event.
     */
    override fun onUnlimitedLearnMore(position: Int, vehicleId: String) {
        Analytics.logEvent("premium_services_unlimited_lm_vehicle_b")
        SubscriptionPurchaseActivity.start(this)
    }

    override fun onRoadsideActivate(position: Int, vehicleId: String) {
        Analytics.logEvent("premium_services_roadside_activate_b")
        RoadsideAssistanceBuyActivity.start(this,
            vehicleId)
    }

    override fun onKmUsageInfo(position: Int, vehicleId: String) {
        Analytics.logEvent("premium_services_km_usage_info_b")
        BusinessKmUsageOnboardingFragment.show(supportFragmentManager)
    }


    override fun onContactSupport(position: Int, premiumService: PremiumService) {
        Analytics.logEvent("premium_services_contact_support_b")
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
            "support@company.example",
            null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
            getString(R.string.manage_subscription_email_title))
        startActivity(Intent.createChooser(emailIntent,
            getString(R.string.manage_subscription_email_chooser_title)))
    }

    /**
     * The feature's description serves as a purchase token and is matched against the view model's
     * current purchases. The first product id of that purchase, together with this app's package
     * name, goes into the store's subscriptions link. With no feature, no match or no product, the
     * general subscriptions page opens.
     */
    override fun onManageSubscription(position: Int, premiumService: PremiumService) {
        Analytics.logEvent("premium_services_manage_sub_b")
        val purchaseToken = premiumService.feature?.description
        val productId = purchaseToken?.let {
            PurchaseUtils
                .findPurchaseByToken(viewModel.getPurchases.value, it)?.products
                ?.firstOrNull()
        }

        val url = if (productId == null) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
                .format(productId, packageName)
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * A reload starts only when request code 36 returns RESULT_OK; other codes and cancellations
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshVehicleStates()
            }
        }
    }

    /**
     * The order matters. viewModel must exist before setupViews observes it, and setupViews runs
     * before the first refreshVehicleStates so that the adapter and the observer are ready for its
     * result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_premium_services)
        lifecycle.addObserver(billingClientLifecycle)
        viewModel = ViewModelProvider(this).get(PremiumServicesViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        setupViews()
        viewModel.refreshVehicleStates()
        // Reset the pending onboarding counter and report it to the caller, again when recreated
        if (onboardingManager.getThirdValue() > 0 || savedInstanceState?.getBoolean("resultSet") == true) {
            onboardingManager.setThirdValue(0)
            resultSet = true
            // 8247 is a custom result code, and setResult only shapes what the caller receives
            // when this screen finishes.
            setResult(8247)
        }
        Analytics.logEvent("premium_services_s")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one onCreate reads from savedInstanceState.
        outState.putBoolean("resultSet", resultSet)
    }
}
