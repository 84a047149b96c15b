package app.http

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An answer of the hand-written clients with its body already read: status, message and body
 * text, so the answer can be checked and parsed after the connection is released. [raw] rebuilds
 * it as an OkHttp response for the parsers that read one.
 */
class CheckResponse(response: Response) {
    val code: Int = response.code
    val message: String = response.message
    val body: String = response.body?.string().orEmpty()
    private val contentType = response.body?.contentType()
    val raw: Response = response.newBuilder().body(body.toResponseBody(contentType)).build()

    fun isSuccessful() = code in 200..299

    /** The answer itself: callers read `getResponse().getBody()`. */
    val response: CheckResponse get() = this
}
