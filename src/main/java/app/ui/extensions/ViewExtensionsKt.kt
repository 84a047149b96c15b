/*
 * Maps boolean UI state onto views: visibility, alpha dimming, bottom-sheet state, FAB display and
 * timed fades.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.gone
import app.ui.visible
import co.miteno.miteno.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * BottomSheetBehavior.from throws IllegalArgumentException when the view's layout params hold no
 * BottomSheetBehavior.
 */
fun View.isBottomSheetExpanded(): Boolean =
    BottomSheetBehavior.from(this).state == BottomSheetBehavior.STATE_EXPANDED

/**
 * Enabled gives full opacity; disabled dims the view to 30 percent alpha.
 */
fun View.setViewDimmed(enabled: Boolean) {
    alpha = if (enabled) 1f else 0.3f
}

/**
 * A false value hides the sheet entirely rather than collapsing it to its peek height.
 */
fun View.setBottomSheetExpanded(expand: Boolean) {
    BottomSheetBehavior.from(this).setState(
        if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
    )
}

fun View.setViewVisible(visible: Boolean) {
    if (visible) this.visible() else gone()
}

fun FloatingActionButton.setFabShown(shown: Boolean) {
    if (shown) show() else hide()
}

/**
 * Fade-in runs 180 ms and makes the view visible as it starts so the fade can be seen; fade-out
 * runs 120 ms and sets the view gone only after alpha reaches 0.
 */
fun View.animateFadeVisibility(visible: Boolean) {
    if (visible) {
        animate()
            .alpha(1f)
            .setDuration(180)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    this@animateFadeVisibility.visible()
                    super.onAnimationStart(animation)
                }
            })
    } else {
        animate()
            .alpha(0f)
            .setDuration(120)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@animateFadeVisibility.gone()
                }
            })
    }
}

/**
 * Null, empty and whitespace-only strings all set the view gone.
 */
fun View.setVisibleIfNotBlank(value: String?) {
    setViewVisible(!value.isNullOrBlank())
}

fun View.setDividerBackground(darkThemed: Boolean) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
}
