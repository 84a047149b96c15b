package app.syderel

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import co.miteno.miteno.R
import dtc.DtcClearResult
import dtc.DtcClearStepListener

/**
 * Last screen of the trouble-code clearing flow after the codes were cleared; its button closes
 * the flow.
 */
class SydeRelSuccessView(
    context: Context,
    private val listener: DtcClearStepListener?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dtc_clear_success, this, true)
        findViewById<Button>(R.id.button_confirm)!!.setOnClickListener { listener?.onResult(DtcClearResult.close) }
    }
}
