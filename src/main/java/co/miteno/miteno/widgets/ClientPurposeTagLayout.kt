/*
 * Shows one client or purpose tag as a name plus a type label, choosing a different background
 * when no name is set.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.vehicle3.TagType
import co.miteno.miteno.R
import databinding.AbstractTagItemBinding

class ClientPurposeTagLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: AbstractTagItemBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.client_purpose_tag_layout, this, true)

    /**
     * Each TagType maps to one label string. Only a null text selects the missing background: an
     * empty string still gets the normal one, while both show an empty name.
     */
    fun bind(text: String?, tagType: TagType) {
        binding.tagName?.text = text.orEmpty()
        binding.tagType?.text = binding.root.context.getString(
            when (tagType) {
                TagType.GENERAL -> R.string.general
                TagType.BUSINESS_CLIENT -> R.string.client
                TagType.BUSINESS_PURPOSE -> R.string.purpose
            }
        )
        if (text == null) {
            binding.rootLayout?.setBackgroundResource(R.drawable.item_client_purpose_tag_missing_background)
        } else {
            binding.rootLayout?.setBackgroundResource(R.drawable.item_client_purpose_tag_background)
        }
    }
}
