/*
 * Wraps the host's current drawable and the result's drawable in a CrossfadeDrawable, then gives
 * it to the host: on success through onAnimationStart, on error through onAnimationUnregistered.
 */
package app.result

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ResultNotifier(
    private val target: DrawableHost,
    private val result: ImageResult,
    val requestCode: Int,
    val dismissible: Boolean
) : ResultHandler {

    override fun handle() {
        val notification = CrossfadeDrawable(
            target.getDrawable(),
            result.drawable,
            result.request.scale,
            requestCode,
            if (result is SuccessResult)
                 !result.isPlaceholderCached
            else true,
            dismissible
        )
        if (result is SuccessResult)
            target.onAnimationStart(notification)
        else if (result is ErrorResult)
            target.onAnimationUnregistered(notification)
    }
}
