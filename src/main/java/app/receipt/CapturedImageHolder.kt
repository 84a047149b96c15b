/*
 * Keeps the latest captured image in a state flow that starts as Cancelled; save replaces it, and
 * observers receive the newest value.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CapturedImageHolder : CapturedImageSource {
  private val _images = MutableStateFlow<CapturedImage>(CapturedImage.Cancelled)

  override fun observe(): Flow<CapturedImage> = _images

  override suspend fun save(capturedImage: CapturedImage) {
    _images.emit(capturedImage)
  }
}
