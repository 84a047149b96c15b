/*
 * Exception with a fixed message, so it is created without arguments.
 */
package co.miteno.domain.exceptions

class OperationNotAllowedForDemoUserException :
    Exception("Current User is a Demo User!")
