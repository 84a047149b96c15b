/*
 * Fixed integer identifiers for four drawable images, kept as compile-time constants.
 */
package app.resources.ids;

public final class DrawableResourceIds {
    public static final int imageIdFirst = 2131231035;
    public static final int imageIdSecond = 2131231038;
    public static final int imageIdThird = 2131231103;
    public static final int imageIdFourth = 2131231169;
}
