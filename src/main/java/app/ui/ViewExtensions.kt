/*
 * Shortcuts for setting a View's visibility, alpha fades that switch visibility at the right
 * moment of the animation, and a request to show the soft keyboard for a view.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.fadeIn(animationStartDelay: Long = 0L, animationDuration: Long = 240L) {
    animate()
        .alpha(1f)
        .setStartDelay(animationStartDelay)
        .setDuration(animationDuration)
        .setListener(object : AnimatorListenerAdapter() {

            // The view is made visible as the animation starts, so a view that was invisible or
            // gone shows its fade-in.
            override fun onAnimationStart(animation: Animator) {
                visible()
                super.onAnimationStart(animation)
            }
        })
}

fun View.fadeOut(animationStartDelay: Long = 0L, animationDuration: Long = 240L) {
    animate()
        .alpha(0f)
        .setStartDelay(animationStartDelay)
        .setDuration(animationDuration)
        .setListener(object : AnimatorListenerAdapter() {

            // The view becomes INVISIBLE only after alpha reaches 0, so it keeps its layout space
            // rather than collapsing as it would with GONE.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                invisible()
            }
        })
}


fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(
        this,
        InputMethodManager.SHOW_IMPLICIT
    )
}
