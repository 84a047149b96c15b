/*
 * Pairs an old and a new claim value with one currency.
 */
package welvaNex.usecase

import decimal.DecimalValue
import app.units2.Currency

data class ClaimValueChange(
    val oldValue: DecimalValue,
    val newValue: DecimalValue,
    val currency: Currency,
) {
    /**
     * The printed label is ClaimInfoModel, not the class name.
     */
    override fun toString(): String =
        "ClaimInfoModel(oldValue=$oldValue, newValue=$newValue, currency=$currency)"
}
