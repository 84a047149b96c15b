/*
 * Exception with an optional message, passed through to Exception unchanged.
 */
package co.miteno.domain.exceptions

class ItemAlreadyExistException(detailMessage: String? = null) : Exception(detailMessage)
