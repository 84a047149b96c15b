package app.syderel

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import co.miteno.miteno.R
import dtc.DtcClearResult
import dtc.DtcClearStepListener

/**
 * First screen of the trouble-code clearing flow: confirm moves on to the steps, exit closes the
 * flow.
 */
class DatabaseProvider(
    context: Context,
    private val listener: DtcClearStepListener?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dtc_clear_welcome, this, true)
        findViewById<Button>(R.id.button_confirm)!!.setOnClickListener { listener?.onResult(DtcClearResult.step) }
        findViewById<Button>(R.id.button_exit)!!.setOnClickListener { listener?.onResult(DtcClearResult.close) }
    }
}
