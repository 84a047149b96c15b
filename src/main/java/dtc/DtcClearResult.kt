package dtc

/**
 * The screens of the trouble-code clearing flow, and the results a screen reports to move
 * between them: [close] ends the flow.
 */
enum class DtcClearResult {
    welcome,
    step,
    success,
    failure,
    offline,
    close
}
