/*
 * Exposes one fixed integer identifier as a public compile-time constant.
 */
package app.res;

public final class LayoutIds {
  public static final int value = 2130968947;
}
