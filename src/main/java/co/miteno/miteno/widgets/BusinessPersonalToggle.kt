package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import co.miteno.miteno.R
import databinding.PurposeTagContainerBinding

/**
 * Two-state business/personal switch: a tap anywhere on the container flips the state with haptic
 * feedback. selectBusiness and selectPersonal swap which frame carries the selected background and
 * which icon is blue. Both record the new state and notify listener, whether they are called from
 * a tap or from code.
 */
class BusinessPersonalToggle(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: PurposeTagContainerBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_business_personal_toggle,
            this,
            true
        )

    /**
     * Starts as business, but the views only match it after one of the select methods has run.
     */
    private var isBusinessSelected = true
    /**
     * Receives true for business and false for personal. It is also called when code selects a
     * side, so setting state before assigning the listener avoids a callback.
     */
    var listener: ((Boolean) -> Unit)? = null

    init {
        binding.container.setOnClickListener { onToggleClicked(it) }
    }

    private fun onToggleClicked(it: View) {
        it.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
        )

        // The decision rests on the stored flag rather than on the drawn state, so every tap flips
        // it.
        if (isBusinessSelected) {
            selectPersonal()
        } else {
            selectBusiness()
        }
    }

    fun selectBusiness() {
        // The selected background moves between the two frames, so exactly one frame carries it
        // after either method runs.
        binding.contentFrame.background = null
        binding.backgroundFrame.setBackgroundResource(R.drawable.toggle_business_personal_button_selected)
        binding.icon.setImageResource(R.drawable.ic_business_icon_blue_full)
        binding.badgeIcon.setImageResource(R.drawable.ic_personal_grey_full)
        isBusinessSelected = true
        listener?.invoke(true)
    }

    fun selectPersonal() {
        binding.contentFrame.setBackgroundResource(R.drawable.toggle_business_personal_button_selected)
        binding.backgroundFrame.background = null
        binding.icon.setImageResource(R.drawable.ic_business_grey_full)
        binding.badgeIcon.setImageResource(R.drawable.ic_personal_blue_full)
        isBusinessSelected = false
        listener?.invoke(false)
    }

}
