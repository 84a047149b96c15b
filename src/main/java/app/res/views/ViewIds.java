/*
 * Exposes one fixed integer identifier as a public compile-time constant.
 */
package app.res.views;

public final class ViewIds {
  public static final int value = 2131363397;
}
