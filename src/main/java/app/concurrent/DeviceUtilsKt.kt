/*
 * Builds a readable device name from the Build fields and plays one of two bundled alert sounds.
 * Each sound function plays only when there is no user or the user has sound enabled, and only
 * with a non-null context.
 */
@file:JvmName("DeviceUtilsKt")

package app.concurrent

import android.media.MediaPlayer
import android.content.Context
import android.os.Build
import co.miteno.miteno.R
import app.user.User

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // When the model already contains the manufacturer, ignoring case, only the model is used to
    // avoid repeating the brand; for example, manufacturer "acme" and model "X1" give "Acme X1".
    return if (model.lowercase().contains(manufacturer.lowercase())) {
        model.capitalizeFirst()
    } else {
        "${manufacturer.capitalizeFirst()} $model"
    }
}

fun playAlertNote5(user: User?, context: Context?){
    // A null user has no setting to check, so the sound still plays.
    if (user == null || user.isSoundEnabled()) {
        if (context != null) {
            val mp: MediaPlayer? = MediaPlayer.create(context, R.raw.interface_alert_note_5_ryculzirvu)
            // MediaPlayer.create returns null on failure, hence the safe calls; the listener
            // releases the player once playback ends.
            mp?.setOnCompletionListener { it.release() }
            mp?.start()
        }
    }
}

fun playAlertNote2(user: User?, context: Context?){
    if (user == null || user.isSoundEnabled()) {
        if (context != null) {
            val mp: MediaPlayer? = MediaPlayer.create(context, R.raw.interface_alert_note_2_stmg6_lapl)
            mp?.setOnCompletionListener { it.release() }
            mp?.start()
        }
    }
}

private fun String?.capitalizeFirst(): String {
    // Null or empty input yields an empty string; otherwise only the first character is
    // uppercased.
    return if (this != null && this.isNotEmpty()) {
        val first = this[0]
        if (!first.isUpperCase()) first.uppercaseChar() + this.substring(1) else this
    } else {
        ""
    }
}
