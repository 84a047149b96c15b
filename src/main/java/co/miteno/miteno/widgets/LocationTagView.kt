/*
 * A text view used as a location tag, which shows either the given mode text or a departed label,
 * each with its own background.
 */
package co.miteno.miteno.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.miteno.miteno.R
import app.vehicle3.getDepartedLabel

class LocationTagView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * A null mode switches to the missing-location background and the label from getDepartedLabel.
     * Any other value, even empty, is shown as is.
     */
    fun setMode(mode: String?) {
        val text = if (mode == null) {
            setBackgroundResource(R.drawable.logbook_missing_location_tag_background)
            getDepartedLabel(context)
        } else {
            setBackgroundResource(R.drawable.logbook_location_tag_background)
            mode
        }
        setText(text)
    }
}
