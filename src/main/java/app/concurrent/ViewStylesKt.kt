/*
 * Swaps a MaterialButton between selected and unselected looks and toggles view visibility. It
 * also converts dp values to pixels using the screen density. The button looks take their
 * elevation, background drawable and tint from resources.
 */
@file:JvmName("ViewStylesKt")

package app.concurrent

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import co.miteno.miteno.R
import com.google.android.material.button.MaterialButton

/**
 * White background and tint with the selected elevation mark the chosen button;
 * deselectButtonStyle sets the grey counterparts of all three.
 */
fun MaterialButton.selectButtonStyle() {
    elevation = context.resources.getDimension(R.dimen.logbook_button_selected_elevation)

    background = ContextCompat.getDrawable(
        context,
        R.drawable.logbook_rounded_white_button_background
    )
    backgroundTintList = ContextCompat.getColorStateList(
        context,
        R.color.white_color_state_list
    )
}

fun MaterialButton.deselectButtonStyle() {
    elevation = context.resources.getDimension(R.dimen.logbook_date_button_unselected_elevation)
    background = ContextCompat.getDrawable(
        context,
        R.drawable.logbook_rounded_grey_button_background
    )
    backgroundTintList = ContextCompat.getColorStateList(
        context,
        R.color.grey_color_state_list
    )
}

/**
 * Same effect as showOrGone, as a plain function that takes the view as an argument.
 */
fun setVisibleOrGone(view: View, isVisible: Boolean) {
    if (isVisible) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}


fun View.showOrGone(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Like showOrGone, but a hidden view keeps its layout space (INVISIBLE).
 */
fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Scales by densityDpi over the 160 dpi baseline; for example, 8f on a 480 dpi screen gives 8 * 3
 * = 24 pixels.
 */
fun Float.dpToPixels(context : Context) =
    this * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
