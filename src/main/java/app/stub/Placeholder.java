/*
 * Declares an empty final class with no members or behavior.
 */
package app.stub;

public final class Placeholder {
}
