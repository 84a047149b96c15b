/*
 * Serializes FuelUnit as a plain string through toCode and decodes it through toFuelUnit, so
 * GallonsUS is stored as "gal(us)" and any unmatched code, such as "gallons", is read back as
 * Litres.
 */
package app.measures

import app.units2.FuelUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FuelMeasureSerializer : KSerializer<FuelUnit> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FuelMeasure", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FuelUnit) = value.toCode().let(encoder::encodeString)

    override fun deserialize(decoder: Decoder): FuelUnit = decoder.decodeString().toFuelUnit()
}
