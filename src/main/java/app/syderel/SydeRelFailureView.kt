package app.syderel

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import co.miteno.miteno.R
import dtc.DtcClearResult
import dtc.DtcClearStepListener

/**
 * Shown when the codes were still there after the steps: confirm starts the flow again from its
 * welcome screen, exit closes it.
 */
class SydeRelFailureView(
    context: Context,
    private val listener: DtcClearStepListener?
) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dtc_clear_failure, this, true)
        findViewById<Button>(R.id.button_confirm)!!.setOnClickListener { listener?.onResult(DtcClearResult.welcome) }
        findViewById<Button>(R.id.button_exit)!!.setOnClickListener { listener?.onResult(DtcClearResult.close) }
    }
}
