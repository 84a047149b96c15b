package images

import com.bumptech.glide.request.RequestOptions

/**
 * The request options that the app's image loads share ([app.ui.extensions.loadImage]): Glide's
 * own defaults, as the app sets none of its own.
 */
object GlideOptions {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions()
}
