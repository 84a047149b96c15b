/*
 * Exception whose message is the rejected adapter serial number.
 */
package co.miteno.domain.exceptions

class InvalidAdapterSerialNumberException(adapterSerialNumber: String) : Exception(adapterSerialNumber)
