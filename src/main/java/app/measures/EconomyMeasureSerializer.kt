/*
 * Writes an EconomyUnit as one string from toCode, for example MilesPerGallonUk as "mpg(uk)", and
 * reads it back with toEconomyUnit. A stored code that no branch matches decodes as LitresPer100Km
 * instead of failing.
 */
package app.measures

import app.units2.EconomyUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EconomyMeasureSerializer : KSerializer<EconomyUnit> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EconomyMeasure", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EconomyUnit) =
        value.toCode().let(encoder::encodeString)

    override fun deserialize(decoder: Decoder): EconomyUnit =
        decoder.decodeString().toEconomyUnit()
}
