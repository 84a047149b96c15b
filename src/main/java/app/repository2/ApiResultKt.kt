/*
 * Runs a Retrofit call on the calling thread and either returns the successful body or throws a
 * MitenoApiExceptions value. HTTP failures are mapped by status code, and anything thrown is
 * mapped by its type, into one exception that is thrown at the end.
 */
package app.repository2

import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.miteno.api.dto.error.ApiErrorResponse
import co.miteno.miteno.api.dto.error.ApiErrorSimpleResponse
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Response

fun <T> Call<T>.awaitOrThrow(): T {
  val exception = try {
    val response: Response<T> = this@awaitOrThrow.execute()
    if (response.isSuccessful) {
      @Suppress("UNCHECKED_CAST")
      return response.body() as T
    }
    val errorBody = response.errorBody()?.string()
    var errorMessage = "Something went wrong. Try again."
    if (errorBody != null) {
      // The error body may come in the simple or the nested error format.
      errorMessage = runCatching {
        Json.decodeFromString(ApiErrorSimpleResponse.serializer(), errorBody).error
      }
        .recoverCatching {
          Json.decodeFromString(ApiErrorResponse.serializer(), errorBody).error.message
        }
        .getOrNull() ?: errorMessage
    }

    // Only 422 carries the parsed server message. Any other unlisted code, e.g. 500, becomes
    // Unknown with "500" as its message.
    when (response.code()) {
      401 -> MitenoApiExceptions.Unauthorized
      404 -> MitenoApiExceptions.NotFound
      422 -> MitenoApiExceptions.ValidationError(errorMessage)
      else -> MitenoApiExceptions.Unknown(Throwable(response.code().toString()))
    }
  } catch (throwable: Throwable) {
    when (throwable) {
      is IOException -> MitenoApiExceptions.NoInternet
      else -> MitenoApiExceptions.Unknown(throwable)
    }
  }
  throw exception
}
