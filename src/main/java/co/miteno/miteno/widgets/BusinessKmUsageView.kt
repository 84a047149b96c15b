/*
 * Shows the user's business-logging plan card in one of four states: basic plan with remaining
 * allowance, loading, load failed, or unlimited. Each state method sets the visibility of the
 * title, plan row, value and renew label itself, because the same view is reused across states.
 * resetViews restores the default text colours that the red warning states change. Distances are
 * formatted with the unit chosen in UnitPreferences, and dates with DateRangeFormatter.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.concurrent.UnitConverter
import app.concurrent.setVisibleOrInvisible
import app.di.AppModule
import app.domain.model.BusinessKmUsage
import app.net2.DateRangeFormatter
import app.ui.gone
import app.ui.visible
import co.miteno.miteno.R
import app.location2.UnitPreferences as UnitsSettingsManager
import databinding.ProgressBarViewBinding
import org.kodein.di.instance
import kotlinx.datetime.Instant

class BusinessKmUsageView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val unitsSettingsManager: UnitsSettingsManager by AppModule.dependencies.instance()

    /**
     * Shown in place of the renew date whenever none is known.
     */
    private val placeholder = "-/-/-"

    private val binding: ProgressBarViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_business_km_usage, this, true)

    /**
     * Needed before each rebind because bindBasicPlan and showLoadFailed can leave the label and
     * value coloured red.
     */
    fun resetViews() {
        applyTextColors()
        binding.usageProgressBar.setLoading(false)
    }

    private fun applyTextColors() {
        binding.usageLabel.setTextColor(ContextCompat.getColor(context, R.color.black_0F0F0F))
        binding.usageValue.setTextColor(ContextCompat.getColor(context, R.color.APP_THEME_TEXT_STRONG))
    }

    /**
     * Always makes the label visible. Callers that must hide it, such as showLoadFailed, hide it
     * after this call.
     */
    private fun updateRenewsLabel(
        renewsDate: Instant?,
    ) {
        binding.businessLoggingRenewsLabel.visible()
        binding.businessLoggingRenewsLabel.text = context.getString(
            R.string.free_usage_renews_on,
            renewsDate?.let { DateRangeFormatter.format(it, context) } ?: placeholder
        )

    }

    /**
     * With null usage, the value reads "-" followed by the unit, and the renew label falls back to
     * the placeholder.
     */
    fun bindBasicPlan(usage: BusinessKmUsage?) {
        resetViews()
        binding.usageProgressBar.bindUsage(usage)
        binding.titleText.text = context.getString(R.string.user_on_basic_plan_label)
        binding.planRow.visibility = GONE
        binding.progressBarView.container.visibility = GONE
        binding.usageLabel.text = context.getString(R.string.business_logging_remaining)
        binding.usageValue.visibility = VISIBLE
        updateRenewsLabel(renewsDate = usage?.endDate)
        if (usage == null) {
            binding.usageValue.text =
                String.format("- %s", unitsSettingsManager.distanceUnitShort)
        } else {
            binding.usageValue.text = String.format(
                "%.0f %s",
                UnitConverter.toDisplayDistance(usage.remainingAllowedPercent.toDouble()),
                unitsSettingsManager.distanceUnitShort
            )
            // Red is applied after resetViews set the default colour, so it lasts only until the
            // next bind.
            if (usage.isAllowanceExceeded || usage.isHighBusinessUsage) {
                binding.usageValue.setTextColor(ContextCompat.getColor(context, R.color.red_F47F7F))
            }
        }
    }

    /**
     * Reuses the null basic-plan layout, then overrides its value, label, colours and renew label.
     * The order matters: calling bindBasicPlan afterwards would undo these changes.
     */
    fun showLoadFailed() {
        bindBasicPlan(null)
        binding.usageValue.visibility = VISIBLE
        binding.usageValue.text = " - "
        binding.usageLabel.text =
            context.getString(R.string.business_logging_remaining_loading_failed)
        binding.usageLabel.setTextColor(ContextCompat.getColor(context, R.color.red_F47F7F))
        binding.usageValue.setTextColor(ContextCompat.getColor(context, R.color.red_F47F7F))
        binding.businessLoggingRenewsLabel.gone()
    }

    /**
     * Unlike the bind methods, this leaves the title, plan row and progress container as they
     * were, so it only changes the value, the colours and the loader.
     */
    fun showLoading() {
        applyTextColors()
        binding.usageProgressBar.setLoading(true)
        binding.usageValue.visibility = VISIBLE
        binding.usageValue.text =
            String.format("- %s", unitsSettingsManager.distanceUnitShort)
        updateRenewsLabel(renewsDate = null)
    }

    /**
     * A null willAutoRenew is treated as false, so the plan row reads as active until the end
     * date.
     */
    fun bindUnlimited(endDate: Instant?, willAutoRenew: Boolean?) {
        resetViews()
        binding.titleText.text = context.getString(R.string.miteno_unlimited)
        binding.planRow.visibility = VISIBLE
        binding.progressBarView.container.visibility = VISIBLE
        binding.progressBarView.setRenewsDate(endDate?.let { DateRangeFormatter.format(it, context) })
        if (willAutoRenew == true) {
            binding.progressBarView.setPlanName(context.getString(R.string.renews_on))
        } else {
            binding.progressBarView.setPlanName(context.getString(R.string.active_until))
        }
        // The help icon is hidden here. showHelpIcon must be called after this method to show it
        // again.
        binding.helpIcon.visibility = GONE
        binding.businessLoggingRenewsLabel.visibility = GONE
        binding.usageLabel.text = context.getString(R.string.unlimited_logging_and_exports)
        binding.usageValue.visibility = GONE
        binding.usageProgressBar.showUnlimited()
    }

    fun showHelpIcon() {
        binding.helpIcon.setVisibleOrInvisible(true)
    }
}
