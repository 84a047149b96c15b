/*
 * Presents a subscription offer screen and routes the user's choices to a view model. onCreate
 * binds the layout, registers the billing client lifecycle as an observer, creates the view model
 * and then calls observeViewModel. observeViewModel wires the click listeners, builds the benefits
 * pager, the features list and the agreement text, and subscribes to the view model's LiveData.
 * Clicks write into the view model, and its data and events come back as button styling, price
 * text, toasts, dialogs, or finishing with RESULT_OK. The features list reads its km limit from
 * the view model, so viewModel must be assigned before observeViewModel runs.
 */
package co.miteno.miteno.ui.subscription.sell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.Analytics
import base.ToolbarActivity
import co.miteno.miteno.R
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.google.android.material.tabs.TabLayoutMediator
import databinding.PremiumSubscriptionBinding as ActivitySubscriptionPurchaseBinding
import databinding.InfoRowBinding as MitenoUnlimitedBenefitItemBinding
import databinding.SummaryTextBinding as MitenoUnlimitedFeatureHeaderBinding
import databinding.TwoImageTextBinding as MitenoUnlimitedFeatureItemBinding
import org.kodein.di.instance
import billing2.PurchaseUtils.formatMonthlyEquivalentPrice
import billing2.PurchaseUtils.getMonthlyFormattedPrice
import billing2.PurchaseUtils.getYearlyPriceLabel
import app.subscription2.UnlimitedSubscriptionPeriod
import app.location2.UnitPreferences
import app.subscription.PurchaseDialogFragment
import app.subscription.SubscriptionPurchaseViewModel
import app.concurrent.UnitConverter
import app.concurrent.showShortToast

class SubscriptionPurchaseActivity : ToolbarActivity() {
  private lateinit var binding: ActivitySubscriptionPurchaseBinding
  /**
   * Resolved lazily through kodein on first access, which happens when onCreate adds it as a
   * lifecycle observer.
   */
  private val billingClientLifecycle: BillingPlayClientLifecycle by kodein.instance()
  private lateinit var viewModel: SubscriptionPurchaseViewModel
  private lateinit var benefitsAdapter: BenefitsAdapter
  private lateinit var featuresAdapter: FeaturesAdapter

  /**
   * The size of this fixed list also sets the pager's offscreenPageLimit, so every benefit page
   * stays laid out for the peek transform.
   */
  private val benefits = listOf(
    Benefit(
      R.drawable.ic_unlimited_exports,
      R.string.miteno_unlimited_benefit_item_title_1,
      R.string.miteno_unlimited_benefit_item_description_1
    ),
    Benefit(
      R.drawable.ic_cloud_backup,
      R.string.miteno_unlimited_benefit_item_title_4,
      R.string.miteno_unlimited_benefit_item_description_4
    )
  )

  /**
   * The three LIMITED rows carry the km limit, which FeatureViewHolder shows as a distance instead
   * of an icon. ENABLED and DISABLED rows keep the default 0f.
   */
  private fun createFeatures(basicFeaturesKmLimit: Float) = listOf(
    Feature(
      R.string.miteno_unlimited_feature_item_1,
      FeatureBasicState.ENABLED
    ),
    Feature(
      R.string.miteno_unlimited_feature_item_2,
      FeatureBasicState.ENABLED
    ),
    Feature(
      R.string.miteno_unlimited_feature_item_3,
      FeatureBasicState.LIMITED,
      basicFeaturesKmLimit
    ),
    Feature(
      R.string.miteno_unlimited_feature_item_4,
      FeatureBasicState.LIMITED,
      basicFeaturesKmLimit
    ),
    Feature(
      R.string.miteno_unlimited_feature_item_5,
      FeatureBasicState.LIMITED,
      basicFeaturesKmLimit
    ),
    Feature(
      R.string.miteno_unlimited_feature_item_7,
      FeatureBasicState.DISABLED
    )
  )

  /**
   * Only logs the event and asks the view model to work. The results come back through the
   * restoreCompletedEvent, nothingToAcknowledgeEvent, unacknowledgedCountEvent and pendingPurchase
   * observers.
   */
  private fun restorePurchases() {
    Analytics.tracker.logEvent("iap_sub_offer_restore_b")
    viewModel.processUnacknowledgedPurchases()
  }

  private fun setupBenefitsPager() {
    // With clipping turned off, pages translated outside the pager's padding stay visible, which
    // the transform in applyPageTransform relies on.
    binding.pager.clipToPadding = false
    binding.pager.clipChildren = false
    binding.pager.offscreenPageLimit = benefits.size

    val pageMargin = resources.getDimensionPixelOffset(R.dimen.miteno_unlimited_benefit_item_page_margin)
    val pageOffset = resources.getDimensionPixelOffset(R.dimen.miteno_unlimited_benefit_item_offset)

    binding.pager.setPageTransformer { page, position ->
      applyPageTransform(pageOffset, pageMargin, page, position)
    }

    binding.pager.adapter = BenefitsAdapter().also {
      benefitsAdapter = it
    }

    // The empty configure block leaves each tab without text, so the tabs act only as page dots.
    // attach must come after the adapter is set, because TabLayoutMediator needs an adapter when
    // it attaches.
    TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
    }.attach()

    // This runs after attach, so the notifyDataSetChanged call inside setBenefits lets the
    // mediator rebuild one tab per benefit.
    benefitsAdapter.setBenefits(benefits)
  }

  // Shifts neighbouring pages so that they peek in from the sides
  private fun applyPageTransform(pageOffset: Int, pageMargin: Int, page: View, position: Float) {
    // The page's parent is ViewPager2's internal RecyclerView, and that view's parent is the
    // ViewPager2 itself.
    val viewPager = page.parent.parent as ViewPager2
    // Position is measured relative to the current page. With pageOffset 20 and pageMargin 10, the
    // page at position 1 shifts by -50 px toward the centre. The current page, at position 0, does
    // not move.
    val offset = position * -(2 * pageOffset + pageMargin)
    if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
      // In right-to-left layouts the following pages sit on the left, so the sign of the shift is
      // flipped.
      if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
        page.translationX = -offset
      } else {
        page.translationX = offset
      }
    } else {
      page.translationY = offset
    }
  }

  private fun setupFeaturesList() {
    featuresAdapter = FeaturesAdapter()
    binding.featuresList.apply {
      layoutManager = LinearLayoutManager(this@SubscriptionPurchaseActivity)
      adapter = featuresAdapter
    }
    // The limit is read only once, here. A later change in the view model is not shown until
    // setFeatures is called again.
    featuresAdapter.setFeatures(createFeatures(viewModel.basicFeaturesKmLimit))
  }

  // Position 0 is the header row, the features follow it
  private class FeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var features: List<Feature> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
        // View types 0 and 1 mirror getItemViewType. Any other value throws.
        0 -> FeatureHeaderViewHolder(
          DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.miteno_unlimited_feature_header,
            parent,
            false
          )
        )

        1 -> FeatureViewHolder(
          DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.miteno_unlimited_feature_item,
            parent,
            false
          )
        )

        else -> throw IllegalArgumentException()
      }
    }

    fun setFeatures(list: List<Feature>) {
      this.features = list
      notifyDataSetChanged()
    }

    /**
     * Features are shifted by one row because the header takes position 0, so position 1 binds
     * features[0]. The header has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (position == 0) {
        return
      }
      (holder as FeatureViewHolder).bind(features[position - 1])
    }

    /**
     * The count includes the header, so an empty feature list still shows one row.
     */
    override fun getItemCount() = features.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) {
      0
    } else {
      1
    }
  }

  class FeatureHeaderViewHolder(private val binding: MitenoUnlimitedFeatureHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
  }

  class FeatureViewHolder(private val binding: MitenoUnlimitedFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(feature: Feature) {
      // subtitleText holds the feature name, and titleText holds the limit value for LIMITED rows.
      binding.subtitleText.text = binding.root.resources.getString(feature.title)
      when (feature.featureBasicState) {
        FeatureBasicState.ENABLED -> {
          binding.leftIcon.visibility = View.VISIBLE
          // Each branch sets the visibility of both views because holders are recycled across
          // states. INVISIBLE rather than GONE keeps the row's layout the same in every state.
          binding.titleText.visibility = View.INVISIBLE
          binding.leftIcon.setImageResource(R.drawable.ic_circle_tick_business_blue)
        }

        FeatureBasicState.DISABLED -> {
          binding.leftIcon.visibility = View.VISIBLE
          binding.titleText.visibility = View.INVISIBLE
          binding.leftIcon.setImageResource(R.drawable.ic_circle_tick_empty_business_blue)
        }

        FeatureBasicState.LIMITED -> {
          binding.leftIcon.visibility = View.INVISIBLE
          binding.titleText.visibility = View.VISIBLE
          // %.0f rounds the converted distance to a whole number, so 62.1 becomes "62", followed
          // directly by the short unit name.
          binding.titleText.text = String.format(
            "%.0f%s",
            UnitConverter.toDisplayDistance(feature.basicFeaturesKmLimit.toDouble()),
            UnitPreferences.getInstance().getDistanceUnitShort()
          )
        }
      }
    }
  }

  private class BenefitsAdapter : RecyclerView.Adapter<BenefitViewHolder>() {
    private var benefits: List<Benefit> = listOf()

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
      holder.bind(benefits[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
      val binding: MitenoUnlimitedBenefitItemBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.miteno_unlimited_benefit_item,
        parent,
        false
      )
      return BenefitViewHolder(binding)
    }

    fun setBenefits(benefits: List<Benefit>) {
      this.benefits = benefits
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      return benefits.size
    }

  }

  class BenefitViewHolder(private val binding: MitenoUnlimitedBenefitItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(benefit: Benefit) {
      binding.featureIcon.setImageResource(benefit.image)
      binding.descriptionTextView.text = binding.root.resources.getString(benefit.title)
      binding.titleTextView.text = binding.root.resources.getString(benefit.description)
    }
  }

  /**
   * Joins four strings into one sentence, with spaces added after the first string and around the
   * third. The second and fourth strings are made clickable and the third is coloured grey.
   */
  private fun setupAgreementText() {
    val s1 = resources.getString(R.string.miteno_premium_agreement_1) + " "
    val s2 = resources.getString(R.string.miteno_premium_agreement_2)
    val s3 = " " + resources.getString(R.string.miteno_premium_agreement_3) + " "
    val s4 = resources.getString(R.string.miteno_premium_agreement_4)
    val builder = SpannableStringBuilder(s1)
    builder.append(s2)
    // The span is set right after the append, so length minus s2.length to length covers exactly
    // s2. The same pattern is used for s3 and s4.
    builder.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          openTermsOfService()
        }
      },
      builder.length - s2.length,
      builder.length,
      0
    )
    builder.append(s3)
    val spanPrivacyPolicy = ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey_6B6B6B))
    builder.setSpan(spanPrivacyPolicy, builder.length - s3.length, builder.length, 0)
    builder.append(s4)
    builder.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          openPrivacyPolicy()
        }
      },
      builder.length - s4.length,
      builder.length,
      0
    )

    // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
    binding.premiumAgreement.movementMethod = LinkMovementMethod.getInstance()
    binding.premiumAgreement.setText(builder, TextView.BufferType.SPANNABLE)
  }

  private fun openPrivacyPolicy() {
    val privacyPolicyUrl = "https://vendor.example/privacy"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
    startActivity(intent)
  }

  /**
   * The count fills the format argument of the string resource and is shown in a long toast.
   */
  private fun showActivatingToast(unacknowledgedCount: Int) {
    Toast.makeText(
      this,
      getString(R.string.purchase_are_being_activated_message, unacknowledgedCount),
      Toast.LENGTH_LONG
    ).show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView<ActivitySubscriptionPurchaseBinding>(
      this,
      R.layout.activity_subscription_purchase
    )

    setupToolbar(binding.toolbar)

    // The billing client is registered before the view model is created, so it receives this
    // activity's lifecycle callbacks.
    lifecycle.addObserver(billingClientLifecycle)
    // The view model is scoped to this activity and survives configuration changes. It must be set
    // here, before observeViewModel, which reads basicFeaturesKmLimit from it.
    viewModel = ViewModelProvider(this).get(SubscriptionPurchaseViewModel::class.java)

    observeViewModel()

    Analytics.tracker.logEvent("iap_sub_offer_s")
  }

  private fun openTermsOfService() {
    val termsOfServiceUrl = "https://vendor.example/terms"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsOfServiceUrl))
    startActivity(intent)
  }

  /**
   * Any period other than the two handled here leaves both button backgrounds unchanged.
   */
  private fun updateBillingPeriodButtons(billingPeriod: UnlimitedSubscriptionPeriod) {
    when (billingPeriod) {
      UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY -> {
        binding.yearlyButton.setBackgroundResource(R.drawable.background_billing_period_button_selected)
        binding.monthlyButton.setBackgroundResource(R.drawable.background_billing_period_button)
      }

      UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY -> {
        binding.yearlyButton.setBackgroundResource(R.drawable.background_billing_period_button)
        binding.monthlyButton.setBackgroundResource(R.drawable.background_billing_period_button_selected)
      }

      else -> {
      }
    }
  }

  /**
   * This is fed from yearlyProductDetails and fills the yearly per-month value and its
   * description.
   */
  private fun updatePriceLabels(monthlyProductDetails: ProductDetails) {
    binding.yearlyPerMonthValue.text = formatMonthlyEquivalentPrice(resources, monthlyProductDetails)
    binding.yearlyPerMonthDesc.text = getYearlyPriceLabel(resources, monthlyProductDetails)
  }

  /**
   * Called once from onCreate. Calling it again would register duplicate observers and rebuild
   * both adapters.
   */
  fun observeViewModel() {
    // A tap only asks the view model to check the account state, through requestSubscribe. The
    // dialog or toast appears later, from the loggedIn and loggedOut observers.
    binding.upgradeToUnlimitedButton.setOnClickListener { requestSubscribe() }
    binding.monthlyButton.setOnClickListener {
      // Selection only writes to the LiveData. The selectedPlan observer below restyles the
      // buttons.
      viewModel.selectedPlan.value = UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_MONTHLY
    }
    binding.yearlyButton.setOnClickListener {
      viewModel.selectedPlan.value = UnlimitedSubscriptionPeriod.MITENO_UNLIMITED_YEARLY
    }

    binding.restoreSubscriptionButton.setOnClickListener {
      restorePurchases()
    }
    setupAgreementText()

    setupBenefitsPager()
    setupFeaturesList()

    // Any scroll away from the top hides the FAB, and nothing in this class shows it again.
    binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
      _, _, scrollY, _, _ ->
      if (scrollY > 0) {
        playScrollHintAnimation()
      }
    })
    binding.scrollDownFab.setOnClickListener { scrollToBottom() }

    viewModel.selectedPlan.observe(
      this,
      Observer { updateBillingPeriodButtons(it) }
    )
    // Null product details are ignored, which leaves the labels as they were.
    viewModel.yearlyProductDetails.observe(
      this,
      Observer { it?.let { it1 -> updatePriceLabels(it1) } }
    )
    // Monthly details fill the monthly per-month price through showError.
    viewModel.monthlyProductDetails.observe(
      this,
      Observer { it?.let { it1 -> showError(it1) } }
    )
    // These events carry no payload. RESULT_OK reaches the caller that opened the screen through
    // start with REQUEST_CODE.
    viewModel.restoreCompletedEvent.observe(
      this,
      Observer<Void?> {
        setResult(RESULT_OK)
        finish()
      }
    )
    viewModel.nothingToAcknowledgeEvent.observe(
      this,
      Observer<Void?> {
        showNoPurchaseToRestore()
      }
    )
    viewModel.unacknowledgedCountEvent.observe(
      this,
      Observer {
        showActivatingToast(it)
      }
    )
    // A non-null pending purchase opens a dialog, and null values are skipped.
    viewModel.pendingPurchase.observe(
      this,
      Observer {
        it?.let { it1 -> showRestoreDialog(it1) }
      }
    )
    // A logged-in result opens the purchase dialog. A logged-out result below shows the demo-user
    // toast instead.
    viewModel.loggedInEvent.observe(
      this,
      Observer<Void?> { showPurchaseDialog() }
    )
    viewModel.loggedOutEvent.observe(
      this,
      Observer<Void?> { showDemoUserNotAllowed() }
    )
  }

  private fun showRestoreDialog(pendingPurchase: Purchase) {
    val dialog = PurchaseDialogFragment()
    // The tag includes the purchase token, so dialogs for different purchases get distinct tags.
    dialog.show(supportFragmentManager, "SubscriptionRestoreDialog" + pendingPurchase.purchaseToken)
  }

  private fun scrollToBottom() {
    // Scrolls to the height of the scroll view's only child, which is the bottom of the content.
    binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.getChildAt(0).height)
  }

  private fun playScrollHintAnimation() {
    binding.scrollDownFab.hide()
  }

  private fun requestSubscribe() {
    viewModel.checkAccountState()
  }

  private fun showPurchaseDialog() {
    val dialog = PurchaseDialogFragment()
    dialog.show(supportFragmentManager, "SubscriptionPurchaseDialog")
  }

  private fun showDemoUserNotAllowed() {
    showShortToast(R.string.demo_user_not_allowed)
  }

  private fun showNoPurchaseToRestore() {
    showShortToast(R.string.no_purchase_to_restore_message)
  }

  private fun showError(productDetails: ProductDetails) {
    binding.monthlyPerMonthValue.text = getMonthlyFormattedPrice(productDetails)
  }

  companion object {
    /**
     * Identifies this screen's result in the caller's onActivityResult.
     */
    const val REQUEST_CODE = 36

    /**
     * A null activity returns silently without starting anything.
     */
    fun start(activity: Activity?) {
      if (activity == null) {
        return
      }
      val intent = createIntent(activity)
      activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun createIntent(context: Context): Intent {
      return Intent(context, SubscriptionPurchaseActivity::class.java)
    }
  }

  data class Benefit(
    val image: Int,
    val title: Int,
    val description: Int,
  )

  /**
   * The limit is meaningful only for LIMITED features and stays 0f for the others.
   */
  data class Feature(
    val title: Int,
    val featureBasicState: FeatureBasicState,
    var basicFeaturesKmLimit: Float = 0f
  )

  /**
   * ENABLED shows a filled tick, DISABLED shows an empty tick, and LIMITED shows the distance
   * limit as text.
   */
  enum class FeatureBasicState {
    ENABLED, DISABLED, LIMITED
  }
}
