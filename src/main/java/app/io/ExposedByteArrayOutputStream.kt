/*
 * Byte stream exposing its backing array, which may exceed the written bytes.
 */
package app.io

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {

  fun getBuffer() = buf
}
