package app.qrscan

import io.github.g00fy2.quickie.QRScannerActivity

object QrScanErrorHandler {

  /**
   * Returns false for every exception, since no case precedes else.
   */
  fun handleScanError(activity: QRScannerActivity, exception: Exception): Boolean =
    when (exception) {
      // You can handle runtime exceptions thrown by the library here or use custom behavior.
      else -> false
    }

}
