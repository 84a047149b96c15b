/*
 * Immutable holder for one mileage rate option, with hand-written equality, hashing and string
 * form that cover every constructor property, including the private country and tax office URL.
 */
package app.expenses

import country.Country
import app.domain.model.MileageRateType
import decimal.DecimalValue

class BusinessExpensesItem(
    val id: MileageRateType,
    val displayName: String,
    val shortName: String,
    val info: String,
    val description: String,
    val rateKm: DecimalValue,
    val maxDistanceKms: Double,
    val maximumEnabled: Boolean,
    private val country: Country,
    private val taxOfficeURL: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessExpensesItem) return false

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (shortName != other.shortName) return false
        if (info != other.info) return false
        if (description != other.description) return false
        if (rateKm != other.rateKm) return false
        // Double is compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which matches how Double.hashCode treats these values.
        if (maxDistanceKms.compareTo(other.maxDistanceKms) != 0) return false
        if (maximumEnabled != other.maximumEnabled) return false
        if (country != other.country) return false
        if (taxOfficeURL != other.taxOfficeURL) return false

        return true
    }

    /**
     * Combines the same fields that equals checks using the 31-multiplier scheme, so equal items
     * hash equally; a null tax office URL contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + shortName.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + rateKm.hashCode()
        result = 31 * result + maxDistanceKms.hashCode()
        result = 31 * result + (if (maximumEnabled) 1 else 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + (taxOfficeURL?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, the private ones included.
     */
    override fun toString(): String =
        "BusinessExpensesItem(id=$id, displayName=$displayName, shortName=$shortName, info=$info, description=$description, rateKm=$rateKm, maxDistanceKms=$maxDistanceKms, maximumEnabled=$maximumEnabled, country=$country, taxOfficeURL=$taxOfficeURL)"
}
