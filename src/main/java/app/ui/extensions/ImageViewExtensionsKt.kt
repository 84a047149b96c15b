/*
 * Loads an optional drawable resource into an ImageView through Glide with the app's default
 * options.
 */
@file:JvmName("ImageViewExtensionsKt")

package app.ui.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import images.GlideOptions

fun ImageView.loadImage(resource: Int?) {
    Glide.with(context)
        .load(resource)
        .apply(GlideOptions.defaultOptions())
        .into(this)
}
