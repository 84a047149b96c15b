package app.syderel

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import co.miteno.miteno.R
import dtc.DtcClearResult
import dtc.DtcClearStepListener

/**
 * Shown while the dongle is not connected to the app, which clearing needs; exit closes the flow.
 */
class SydeRelOfflineView(
    context: Context,
    private val listener: DtcClearStepListener?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dtc_clear_offline, this, true)
        findViewById<Button>(R.id.button_exit)!!.setOnClickListener { listener?.onResult(DtcClearResult.close) }
    }
}
