/*
 * Contract for publishing a captured image and observing the current one.
 */
package app.receipt

import kotlinx.coroutines.flow.Flow

interface CapturedImageSource {
  fun observe(): Flow<CapturedImage>

  suspend fun save(capturedImage: CapturedImage)
}
