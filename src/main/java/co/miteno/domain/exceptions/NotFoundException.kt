/*
 * Exception with an optional detail message, defaulting to null.
 */
package co.miteno.domain.exceptions

class NotFoundException(detailMessage: String? = null) : Exception(detailMessage)
