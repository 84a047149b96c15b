/*
 * Serializes an EmissionsUnit as a primitive string: serialize passes the result of toCode
 * straight to encodeString, and deserialize feeds the decoded string to toEmissionsUnit. Pounds
 * round-trips as "lb", and an unknown code yields Kilograms.
 */
package app.measures

import app.units2.EmissionsUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EmissionsMeasureSerializer : KSerializer<EmissionsUnit> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EmissionsMeasure", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EmissionsUnit) = value.toCode().let(encoder::encodeString)

    override fun deserialize(decoder: Decoder): EmissionsUnit = decoder.decodeString().toEmissionsUnit()
}
