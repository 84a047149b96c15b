/*
 * Lets kotlinx.serialization formats encode a DistanceUnit as its short code through toCode and
 * decode it with toDistanceUnit. The field appears as a plain string such as "mi", and an unknown
 * code decodes as Kilometres instead of throwing.
 */
package app.measures

import app.units2.DistanceUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DistanceMeasureSerializer : KSerializer<DistanceUnit> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DistanceMeasure", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DistanceUnit) =
        value.toCode().let(encoder::encodeString)

    override fun deserialize(decoder: Decoder): DistanceUnit =
        decoder.decodeString().toDistanceUnit()
}
