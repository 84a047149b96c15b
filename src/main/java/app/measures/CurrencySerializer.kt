/*
 * Stores a Currency as a single string: serialize writes its toCode value, and deserialize reads a
 * string and parses it with toCurrency. An unrecognised code therefore comes back as Dollars
 * rather than raising an error.
 */
package app.measures

import app.units2.Currency
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CurrencySerializer : KSerializer<Currency> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Currency", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Currency) = value.toCode().let(encoder::encodeString)

    override fun deserialize(decoder: Decoder): Currency = decoder.decodeString().toCurrency()
}
