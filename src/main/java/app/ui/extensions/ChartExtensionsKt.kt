/*
 * Binds trip data to views: downsampled chart values and a business or personal trip icon.
 */
@file:JvmName("ChartExtensionsKt")

package app.ui.extensions

import android.widget.ImageView
import app.net2.ChartUtils
import app.trip5.TripUiModel
import co.miteno.miteno.R
import co.miteno.miteno.utils.view.ChartView

fun ChartView.setChartValues(values: List<Double>) {
    // The ArrayList copy hands downsample its own mutable list rather than the caller's.
    val target = ArrayList(values)
    setValues(ChartUtils.downsample(target))
}

fun ImageView.setTripTypeIcon(tripUiModel: TripUiModel) {
    val icon = if (tripUiModel.isBusiness) R.drawable.ic_business_icon_blue_full else R.drawable.ic_personal_blue_full
    setImageResource(icon)
}
