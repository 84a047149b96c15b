/*
 * Inflates a layout holding a single text label and exposes setData to set its text, where a null
 * tag sets null text.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import co.miteno.miteno.R
import databinding.SingleTextBinding

class GeneralTagLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: SingleTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.general_tag_layout, this, true)
    }

    /**
     * The value is passed straight through with no trimming or fallback.
     */
    fun setData(tag: String?) {
        binding.label.text = tag
    }
}
