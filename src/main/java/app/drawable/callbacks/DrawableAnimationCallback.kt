/*
 * Lifecycle hooks for Drawable animations, all defaulting to no-ops so implementers override only
 * what they need.
 */
package app.drawable.callbacks

import android.graphics.drawable.Drawable

interface DrawableAnimationCallback {

    fun onAnimationStart(drawable: Drawable) = kotlin.Unit

    fun onAnimationEnd(drawable: Drawable) = kotlin.Unit

    fun onAnimationUnregistered(drawable: Drawable?) = kotlin.Unit
}
