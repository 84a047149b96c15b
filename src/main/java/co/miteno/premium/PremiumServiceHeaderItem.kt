/*
 * Renders a collapsible header row for one vehicle's premium services in a Groupie list and
 * toggles its expandable group. bind shows the vehicle name, and shows or hides two icons
 * depending on whether an active unlimited or roadside-assist service is in the list. It also sets
 * a static expand or collapse icon from the group's current state. Tapping either the row or the
 * toggle icon flips the group and swaps in an animated icon for the new state.
 */
package co.miteno.premium

import android.graphics.drawable.Animatable
import android.view.View
import app.concurrent.setVisibleOrInvisible
import co.miteno.miteno.R
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem
import databinding.PremiumServiceHeaderBinding

class PremiumServiceHeaderItem(
        private val vehicleName: String,
        private val premiumServices: List<PremiumService>
) :
        BindableItem<PremiumServiceHeaderBinding>(), ExpandableItem {

    /**
     * Assigned through setExpandableGroup; bind and the toggle both read it, so it must be set
     * before the first bind.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun bind(viewBinding: PremiumServiceHeaderBinding, position: Int) {
        viewBinding.titleText.text = vehicleName
        viewBinding.iconOne.setVisibleOrInvisible(premiumServices.hasMitenoUnlimited())
        viewBinding.iconTwo.setVisibleOrInvisible(premiumServices.hasRoadsideAssist())
        viewBinding.iconFour.setImageResource(
                if (expandableGroup.isExpanded) R.drawable.ic_toggle_collapse else R.drawable.ic_toggle_expand
        )
        viewBinding.root.setOnClickListener { clickToggleView(viewBinding, it) }
        viewBinding.iconFour.setOnClickListener { onToggleClicked(viewBinding, it) }
    }

    private fun clickToggleView(viewBinding: PremiumServiceHeaderBinding, view: View) {
        // Forwards to the toggle icon's listener, so a row tap and an icon tap take the same path.
        viewBinding.iconFour.callOnClick()
    }

    private fun onToggleClicked(viewBinding: PremiumServiceHeaderBinding, view: View) {
        expandableGroup.onToggleExpanded()
        updateToggleIcon(viewBinding)
    }

    override fun initializeViewBinding(view: View): PremiumServiceHeaderBinding =
            PremiumServiceHeaderBinding.inflate(view)

    override fun getLayout(): Int = R.layout.premium_service_header_item

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    private fun updateToggleIcon(viewBinding: PremiumServiceHeaderBinding) {
        with(viewBinding.iconFour) {
            setImageResource(
                    if (expandableGroup.isExpanded) R.drawable.ic_toggle_collapse_animated
                    else R.drawable.ic_toggle_expand_animated
            )
            ((drawable) as Animatable).start()
        }

    }
}
