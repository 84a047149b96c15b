/*
 * Sealed family of API failures. Unknown keeps the underlying cause, ValidationError carries its
 * message, and the rest are singleton objects.
 */
package co.miteno.domain.exceptions

sealed class MitenoApiExceptions : Exception() {
    class Unknown(override val cause: Throwable?) : MitenoApiExceptions()
    object NoInternet : MitenoApiExceptions()
    object Unauthorized : MitenoApiExceptions()
    class ValidationError(override val message: String) : MitenoApiExceptions()
    object NotFound : MitenoApiExceptions()
}
