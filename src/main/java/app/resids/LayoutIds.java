/*
 * Holds one layout identifier as a fixed integer constant.
 */
package app.resids;

public final class LayoutIds {
    public static final int layoutId = 2130969661;
}
