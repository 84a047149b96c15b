/*
 * A CardView that inflates a label with an icon on each side and fills them from XML attributes
 * while it is constructed. The text and the two drawables are kept in properties, and updateViews
 * copies all three onto the bound views. Setting buttonText refreshes the views at once, but
 * setting iconStart or iconEnd does not.
 */
package co.miteno.miteno.utils.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import app.ble.device.ThemeAttributes
import co.miteno.miteno.R
import databinding.ImagePairTextBinding

class TwoIconsButton(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    /**
     * Passing true attaches the inflated layout inside this card.
     */
    private val binding: ImagePairTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_two_icons_button, this, true)
    var buttonText: String? = null
        set(value) {
            field = value
            updateViews()
        }
    var iconStart: Drawable? = null
    var iconEnd: Drawable? = null

    init {
        // This runs after binding is initialised, because initialisers run in declaration order,
        // and parseAttributes writes to binding.
        parseAttributes(attrs, 0)
    }

    private fun parseAttributes(attrs: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, ThemeAttributes.TwoIconsButton, defStyle, 0)
        buttonText = a.getString(0)
        binding.label.text = buttonText
        if (a.hasValue(2)) {
            iconStart = a.getDrawable(2)
            // With this view as the callback, the drawable can ask the button to redraw when it
            // changes.
            iconStart?.callback = this
            binding.rightIcon.setImageDrawable(iconStart)
        }
        if (a.hasValue(1)) {
            iconEnd = a.getDrawable(1)
            iconEnd?.callback = this
            binding.leftIcon.setImageDrawable(iconEnd)
        }
        a.recycle()
        updateViews()
    }

    private fun updateViews() {
        binding.label.text = buttonText
        binding.rightIcon.setImageDrawable(iconStart)
        binding.leftIcon.setImageDrawable(iconEnd)
    }
}
