/*
 * Exposes one fixed integer identifier as a public compile-time constant.
 */
package app.res;

public final class StringIds {
  public static final int value = 2132084030;
}
