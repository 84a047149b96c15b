/*
 * Converts between pixels, dp and sp using a Density's scale and font scale. It handles single
 * values and width-height pairs packed into one long, where the unspecified sentinel passes
 * through unchanged.
 */
package app.units;

import app.geometry.PackedSize;
import app.geometry.PackedSizeFactory;
import app.math.Rounding;

public final class UnitConverter {

    public static float toPx(Density density, float dp) {
        return dp * density.getDensity();
    }

    public static int toRoundedPx(Density density, float dp) {
        float f = density.toPx(dp);
        // Either infinity, positive or negative, returns Integer.MAX_VALUE. Finite values go to
        // Rounding.roundToInt; for example, 10 dp at density 2 gives 20.
        if (Float.isInfinite(f)) {
            return Integer.MAX_VALUE;
        }
        return Rounding.roundToInt(f);
    }

    public static float toDp(Density density, float px) {
        return DpUnit.of(px / density.getDensity());
    }

    public static float toDpFromInt(Density density, int px) {
        // Dividing an int by the float density is float division, so 5 px at density 2 gives 2.5,
        // not 2.
        return DpUnit.of(px / density.getDensity());
    }

    public static long toDpSize(Density density, long px) {
        if (px != PackedSize.Companion.getUnspecified()) {
            return DpSizeFactory.create(density.toDp(PackedSize.getWidth(px)), density.toDp(PackedSize.getHeight(px)));
        }
        return PackedDpSize.Companion.getUnspecified();
    }

    public static long toSize(Density density, long dp) {
        if (dp != PackedDpSize.Companion.getUnspecified()) {
            return PackedSizeFactory.create(density.toPx(PackedDpSize.getWidth(dp)), density.toPx(PackedDpSize.getHeight(dp)));
        }
        return PackedSize.Companion.getUnspecified();
    }

    public static float toPxFromSp(Density density, long sp) {
        if (!TextUnitKind.isSame(PackedTextUnit.getKind(sp), TextUnitKind.Companion.getSp())) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        // Example: 14 sp with font scale 1.15 at density 2 gives 14 times 1.15 times 2, which is
        // 32.2 px.
        return PackedTextUnit.getValue(sp) * density.getFontScale() * density.getDensity();
    }
}
