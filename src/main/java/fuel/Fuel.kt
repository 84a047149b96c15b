/*
 * Models fuel records as a sealed hierarchy. Fuel fixes the fields every record carries, and
 * FuelEntry adds odometer, litres and price per litre, all held as BigDecimal so decimal
 * quantities stay exact.
 */
package fuel

import geo.GeoLocation
import kotlinx.datetime.Instant
import com.ionspin.kotlin.bignum.decimal.BigDecimal

public sealed class Fuel {
  public abstract val id: String
  public abstract val vehicleId: String
  public abstract val date: Instant
  public abstract val location: GeoLocation?
  public abstract val totalCost: BigDecimal
  public abstract val isAttachmentUploaded: Boolean

  /**
   * Data class, so equality, hashing and copy cover all nine fields.
   */
  public data class FuelEntry(
    public override val id: String,
    public override val vehicleId: String,
    public override val date: Instant,
    public override val location: GeoLocation?,
    public override val totalCost: BigDecimal,
    public override val isAttachmentUploaded: Boolean,
    public val odometer: BigDecimal,
    public val litres: BigDecimal,
    public val pricePerLitre: BigDecimal,
  ) : Fuel()
}
