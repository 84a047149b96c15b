/*
 * A list row for a vehicle whose unlimited plan is inactive, showing that vehicle's business
 * kilometre usage as loading, failed or loaded. The owner sets the state through setUsage,
 * setError or setLoading, then calls notifyChanged so that bind redraws the row. Clicks on the
 * button or on the usage view reach the listener together with the vehicle id.
 */
package co.miteno.miteno.ui.premium

import android.view.View
import app.domain.model.BusinessKmUsage
import co.miteno.miteno.R
import co.miteno.premium.PremiumService
import com.xwray.groupie.viewbinding.BindableItem
import databinding.InactiveMitenoUnlimitedItemBinding

class InactiveUnlimitedItem(
    private val listener: UnlimitedItemListener,
    private val premiumService: PremiumService,
    private val vehicleId: String
) :
    BindableItem<InactiveMitenoUnlimitedItemBinding>() {

    /**
     * Holds the last loaded usage, and a null value is passed to bindBasicPlan unchanged.
     */
    private var usage: BusinessKmUsage? = null

    private var loading: Boolean = false

    private var error: Boolean = false

    override fun initializeViewBinding(view: View): InactiveMitenoUnlimitedItemBinding =
        InactiveMitenoUnlimitedItemBinding.bind(view)

    /**
     * A result clears both flags, so bind falls through to drawing the usage.
     */
    fun setUsage(value: BusinessKmUsage?) {
        this.usage = value
        setLoading(false)
        setError(false)
    }

    /**
     * Setting true also clears loading, so after any of these setters loading and error are never
     * both true; passing false leaves loading as it was.
     */
    fun setError(value: Boolean) {
        if (value) {
            setLoading(false)
        }
        this.error = value
    }

    fun setLoading(value: Boolean) {
        if (value) {
            setError(false)
        }
        this.loading = value
    }

    private fun onUnlimitedLearnMoreClick(position: Int, view: View) {
        listener.onUnlimitedLearnMore(position, vehicleId)
    }

    private fun onKmUsageInfoClick(position: Int, view: View) {
        listener.onKmUsageInfo(position, vehicleId)
    }

    /**
     * Loading is checked before error, and error before usage. resetViews runs first so that
     * nothing drawn in an earlier bind of this view carries over. The position handed to the
     * listener is the one captured at this bind.
     */
    override fun bind(viewBinding: InactiveMitenoUnlimitedItemBinding, position: Int) {
        viewBinding.learnMoreButton.setOnClickListener { onUnlimitedLearnMoreClick(position, it) }
        viewBinding.businessKmUsageView.resetViews()
        viewBinding.businessKmUsageView.setOnClickListener { onKmUsageInfoClick(position, it) }
        if (loading) {
            viewBinding.businessKmUsageView.showLoading()
        } else if (error) {
            viewBinding.businessKmUsageView.showLoadFailed()
        } else {
            viewBinding.businessKmUsageView.bindBasicPlan(usage)
        }
    }

    override fun getLayout(): Int = R.layout.inactive_miteno_unlimited_item

    interface UnlimitedItemListener {
        fun onUnlimitedLearnMore(position: Int, vehicleId: String)
        fun onKmUsageInfo(position: Int, vehicleId: String)
    }
}
