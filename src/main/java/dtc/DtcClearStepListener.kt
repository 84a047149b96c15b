package dtc

/**
 * Told by the screens of the trouble-code clearing flow: a warning to show over the flow, or the
 * screen to move to next.
 */
interface DtcClearStepListener {
    fun onStepWarning(title: String, message: String)

    fun onResult(result: DtcClearResult)
}
