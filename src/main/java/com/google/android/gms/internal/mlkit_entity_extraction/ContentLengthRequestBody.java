/*
 * Buffers a whole request body in memory so it can be sent with a fixed Content-Length. Callers
 * write through the output stream that initOutputStream sets up over the buffer.
 * prepareToSendRequest then closes that stream, records the buffer size and swaps
 * Transfer-Encoding for Content-Length. writeTo copies the buffered bytes to the sink.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import okhttp3.Request;
import okio.Buffer;
import okio.BufferedSink;

final class ContentLengthRequestBody extends StreamedRequestBody {
   final Buffer buffer;
   long contentLength;

   ContentLengthRequestBody(long contentLength) {
      this.buffer = new Buffer();
      // Stays -1, an unknown length, until prepareToSendRequest measures the buffer; the
      // constructor argument goes only to initOutputStream.
      this.contentLength = -1L;
      initOutputStream(this.buffer, contentLength);
   }

   @Override
   public final Request prepareToSendRequest(Request request) {
      try {
         // A request that already has Content-Length comes back unchanged, leaving contentLength
         // at -1 and the stream open.
         if (request.header("Content-Length") != null) {
            return request;
         } else {
            this.outputStream.close();
            this.contentLength = this.buffer.size();
            return request.newBuilder().removeHeader("Transfer-Encoding").header("Content-Length", Long.toString(this.buffer.size())).build();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final long contentLength() {
      return this.contentLength;
   }

   @Override
   public final void writeTo(BufferedSink sink) {
      this.buffer.copyTo(sink.buffer(), 0L, this.buffer.size());
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
