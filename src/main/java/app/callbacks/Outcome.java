/*
 * Two-valued result, Success or Failure, that many listeners in this package take as their first
 * argument.
 */
package app.callbacks;

public enum Outcome {
    Success,
    Failure
}
