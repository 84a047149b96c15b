/*
 * Drains an input stream into an output stream or a byte array, reading until the end of the
 * stream.
 */
package app.io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

internal fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var bytesCopied: Long = 0
  val buffer = ByteArray(bufferSize)
  var bytes = read(buffer)
  while (bytes >= 0) {
    out.write(buffer, 0, bytes)
    bytesCopied += bytes
    bytes = read(buffer)
  }
  // The total can exceed Int range, hence Long.
  return bytesCopied
}

internal fun InputStream.readBytes(): ByteArray {
  // available() only sizes the initial buffer; writes grow it as needed.
  val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
  copyTo(buffer)
  return buffer.toByteArray()
}
