/*
 * Draws business-kilometre usage as two bars whose lengths are set by two ConstraintLayout
 * guidelines. A third background, on the divider, marks the state: remaining, exceeded or
 * unlimited. Every binding call first hides the loading indicator, so the caller only needs
 * setLoading(true) while a request runs.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.concurrent.setVisibleOrInvisible
import app.domain.model.BusinessKmUsage
import co.miteno.miteno.R
import databinding.ProgressLoadingBinding

class BusinessKmUsageProgressBarView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: ProgressLoadingBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_business_km_usage_progress_bar,
            this,
            true
        )

    /**
     * Null usage and exceeded usage both collapse the bars to zero. Only the divider background
     * distinguishes them. In the other case the fractions come straight from the usage object.
     */
    fun bindUsage(usage: BusinessKmUsage?) {
        setLoading(false)
        if (usage == null) {
            setTaggedKmProgressBar(0f)
            setExportedKmProgressBar(0f)
            binding.bottomDivider.setBackgroundResource(R.drawable.background_remaining_km_progress_bar)
        } else if (usage.isAllowanceExceeded) {
            setTaggedKmProgressBar(0f)
            setExportedKmProgressBar(0f)
            binding.bottomDivider.setBackgroundResource(R.drawable.background_exceeded_km_progress_bar)
        } else {
            binding.bottomDivider.setBackgroundResource(R.drawable.background_remaining_km_progress_bar)
            // Guideline percents are fractions of the parent size. For example, taggedUsagePercent
            // 0.4 puts the bottom guideline at 40%, so the tagged bar spans 40% of the width.
            setTaggedKmProgressBar(usage.taggedUsagePercent)
            setExportedKmProgressBar(usage.exportedUsagePercent)
        }
    }

    /**
     * Bars stay empty because unlimited plans have no allowance to fill. The unlimited background
     * alone signals the state.
     */
    fun showUnlimited() {
        setLoading(false)
        setTaggedKmProgressBar(0f)
        setExportedKmProgressBar(0f)
        binding.bottomDivider.setBackgroundResource(R.drawable.background_unlimited_km_progress_bar)
    }

    private fun setTaggedKmProgressBar(fraction: Float) {
        binding.bottomGuideline.setGuidelinePercent(fraction)
    }

    private fun setExportedKmProgressBar(fraction: Float) {
        binding.topGuideline.setGuidelinePercent(fraction)
    }

    fun setLoading(loading: Boolean) {
        // Hiding the indicator keeps its space in the layout rather than collapsing it, so the
        // bars do not shift when loading ends.
        binding.loadingIndicator.setVisibleOrInvisible(loading)
    }
}
