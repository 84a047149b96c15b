/*
 * An animation callback that also exposes its target View, which may be null.
 */
package app.drawable.callbacks

import android.view.View

interface ViewDrawableCallback<T: View> : DrawableAnimationCallback {

    fun getView(): T?

}
