/*
 * A checked exception type that adds no fields, constructors or messages.
 */
package co.miteno.bluetooth.exception;

public class ProfileNotFoundException extends Exception {
}
