package app.dialog.flow

import dtc.DtcClearStepListener

/**
 * Routes the clearing flow's screen changes to the listener that shows them.
 */
internal class ScreenRouter(val listener: DtcClearStepListener)
