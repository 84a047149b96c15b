/*
 * Renders one premium service as a row in a Groupie list. bind picks the background, icon, label,
 * divider and bottom margin from the service type. It then fills the renewal line from the
 * service's feature and wires the action button either to managing the subscription or to
 * contacting support. Clicks go to the listener given at construction, along with the bound
 * position and this item's service. Every value shown comes from the single service passed in, so
 * each row needs its own item instance.
 */
package co.miteno.miteno.ui.premium

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import databinding.PremiumServiceItemBinding
import com.xwray.groupie.viewbinding.BindableItem
import co.miteno.premium.PremiumService
import co.miteno.premium.ServiceType
import app.net2.DateUtils

class PremiumServiceAdapter(
    private val listener: OnPremiumServiceListener,
    private val premiumService: PremiumService
) : BindableItem<PremiumServiceItemBinding>() {
    /**
     * Both callbacks receive the adapter position captured when the row was bound, plus the
     * service this item was created with.
     */
    interface OnPremiumServiceListener {
        fun onManageSubscription(position: Int, service: PremiumService)
        fun onContactSupport(position: Int, service: PremiumService)
    }

    override fun initializeViewBinding(view: View): PremiumServiceItemBinding {
        return PremiumServiceItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.premium_service_item

    /**
     * Recycled views keep earlier state, so each branch sets every type-specific view it touches.
     */
    override fun bind(viewBinding: PremiumServiceItemBinding, position: Int) {
        with(viewBinding) {
            val context: Context = root.context
            // Any other type falls to the empty branch, so the background, icon, label, divider
            // and margin left from a previous binding stay as they were.
            when (premiumService.type) {
                ServiceType.MITENO_UNLIMITED -> {
                    premiumServiceItem.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_31475F_transparent_2))
                    iconView.setImageResource(R.drawable.ic_miteno_unlimited)
                    descriptionTextView.text = context.getString(R.string.miteno_unlimited)
                    divider.visibility = View.GONE
                    // The unlimited row has no divider and no bottom gap, while the roadside row
                    // gets both.
                    applyBottomMargin(viewBinding, 0)
                }

                ServiceType.ROADSIDE_ASSIST -> {
                    premiumServiceItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    iconView.setImageResource(R.drawable.ic_miteno_car_ownership_assist)
                    descriptionTextView.text = context.getString(R.string.roadside_assistance)
                    divider.visibility = View.VISIBLE
                    applyBottomMargin(
                        viewBinding,
                        context.resources.getDimension(R.dimen.roadside_premium_service_item_bottom_margin).toInt()
                    )
                }

                else -> {}
            }

            // A null feature or end time is handed to formatDateOrPlaceholder as null.
            premiumServiceRenewsActiveInfo.setRenewsDate(DateUtils.formatDateOrPlaceholder(
                context,
                premiumService.feature?.endTime
            ))
            // Only an explicit true picks "renews on"; false or a missing feature both show
            // "active until".
            if (premiumService.feature?.isActive == true) {
                premiumServiceRenewsActiveInfo.setPlanName(context.getString(R.string.renews_on))
            } else {
                premiumServiceRenewsActiveInfo.setPlanName(context.getString(R.string.active_until))
            }
            // A missing feature counts as not an in-app purchase, so it gets the contact-support
            // button.
            if (premiumService.feature?.isGoogleIap == true) {
                titleTextView.visibility = View.GONE
                actionButton.text = context.getString(R.string.manage_this_subscription)
                actionButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_round_launch_24)
                // The lambda reuses the position from this bind call, so it is reported as it was
                // at bind time.
                actionButton.setOnClickListener {
                    this@PremiumServiceAdapter.handleManageClick(
                        position,
                        it
                    )
                }
            } else {
                titleTextView.visibility = View.VISIBLE
                actionButton.text = context.getString(R.string.contact_support)
                actionButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_round_email_24)
                actionButton.setOnClickListener {
                    this@PremiumServiceAdapter.handleContactClick(
                        position,
                        it
                    )
                }
            }
        }
    }

    /**
     * Only the bottom margin changes, and the other three are copied back. The cast throws if the
     * row's layout params are not RecyclerView.LayoutParams.
     */
    private fun applyBottomMargin(binding: PremiumServiceItemBinding, bottomMargin: Int) {
        val layoutParams = binding.premiumServiceItem.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            bottomMargin
        )
    }

    private companion object {
        /**
         * These are extensions declared in a private companion, so bind must call them with the
         * adapter as the explicit receiver.
         */
        fun PremiumServiceAdapter.handleManageClick(position: Int, view: View) {
            listener.onManageSubscription(position, premiumService)
        }

        fun PremiumServiceAdapter.handleContactClick(position: Int, view: View) {
            listener.onContactSupport(position, premiumService)
        }
    }
}
