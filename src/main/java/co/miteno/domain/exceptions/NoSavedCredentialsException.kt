/*
 * Exception with an optional detail message, passed straight to Exception.
 */
package co.miteno.domain.exceptions

class NoSavedCredentialsException(detailMessage: String? = null) : Exception(detailMessage)
