/*
 * Converts DecimalValue to and from a string primitive for kotlinx.serialization, so decimals are
 * sent as text rather than as numbers; deserialize parses with DecimalValue.parseString and
 * serialize writes toString().
 */
package app.network

import decimal.DecimalValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigDecimalSerializer : KSerializer<DecimalValue> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DecimalValue {
        // Parsing must accept every string that toString produces, or values will not round-trip.
        return DecimalValue.parseString(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DecimalValue) {
        encoder.encodeString(value.toString())
    }
}
