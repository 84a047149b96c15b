/*
 * Converts fuel volumes using litres as the common base and gives each unit a symbol. To convert
 * between two units, call toLitres on the source unit, then fromLitres on the target.
 */
package app.units2

import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import com.ionspin.kotlin.bignum.decimal.RoundingMode

/**
 * Sets 10 digits of precision and a scale of 3, and rounds ties with ROUND_HALF_FLOOR.
 */
val mathContext: DecimalMode = DecimalMode(10L,
    RoundingMode.ROUND_HALF_FLOOR,
    3L)

private val litresPerUsGallon: BigDecimal = BigDecimal.parseString("3.78541")
private val litresPerUkGallon: BigDecimal = BigDecimal.parseString("4.54609")
/**
 * This is a separate rounded constant, not the inverse of litresPerUsGallon, so 1 gal converted to
 * litres and back gives 0.99999933052.
 */
private val usGallonsPerLitre: BigDecimal = BigDecimal.parseString("0.264172")
private val ukGallonsPerLitre: BigDecimal = BigDecimal.parseString("0.219969")

val FuelUnit.symbol: String
    get() {
        return when(this) {
            FuelUnit.Litres -> "l"
            FuelUnit.GallonsUS -> "gal"
            // Same symbol as GallonsUS, so the symbol alone cannot tell the two apart.
            FuelUnit.GallonsUK -> "gal"
        }
    }

/** Converts an amount in litres to this unit. */
fun FuelUnit.fromLitres(litres: BigDecimal): BigDecimal {

    return when(this) {
        FuelUnit.Litres -> litres
        FuelUnit.GallonsUS -> litres.multiply(usGallonsPerLitre)
        FuelUnit.GallonsUK -> litres.multiply(ukGallonsPerLitre)
    }
}

/** Converts an amount in this unit to litres. */
fun FuelUnit.toLitres(value: BigDecimal): BigDecimal {
    return when(this) {
        FuelUnit.Litres -> value
        FuelUnit.GallonsUS -> value.multiply(litresPerUsGallon)
        FuelUnit.GallonsUK -> value.multiply(litresPerUkGallon)

    }
}
