/*
 * Supplies its current drawable and also receives drawable animation callbacks.
 */
package app.result

import android.graphics.drawable.Drawable
import app.drawable.callbacks.DrawableAnimationCallback

interface DrawableHost
  : DrawableAnimationCallback {

    fun getDrawable(): Drawable
}
