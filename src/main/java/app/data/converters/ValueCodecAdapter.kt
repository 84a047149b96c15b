/*
 * Stores a Country as the code string from CountryCodes.toCode and rebuilds it with
 * CountryCodes.fromCode.
 */
package app.data.converters

import country.Country
import country.CountryCodes

class ValueCodecAdapter : com.squareup.sqldelight.ColumnAdapter<Country, String> {
    override fun decode(databaseValue: String): Country = CountryCodes.fromCode(databaseValue)
    override fun encode(value: Country): String = CountryCodes.toCode(value)
}
