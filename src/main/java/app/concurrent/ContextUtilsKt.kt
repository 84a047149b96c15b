/*
 * Context helpers that turn a drawable resource into a Bitmap and show a string resource as a long
 * or short toast.
 */
@file:JvmName("ContextUtilsKt")

package app.concurrent

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

fun Context.loadDrawableBitmap(
    @DrawableRes drawableId: Int
): Bitmap? {

    val drawable = AppCompatResources.getDrawable(this, drawableId)
    // If getDrawable gives null, the safe call makes the result null rather than a bitmap.
    return drawable?.toBitmap()
}

fun Context.showLongToast(@StringRes resId: Int) {
    val toast = Toast.makeText(this, resId, Toast.LENGTH_LONG)
    toast.show()
}

fun Context.showShortToast(@StringRes resId: Int) {
    val toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT)
    toast.show()
}
