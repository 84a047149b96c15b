package fuel

import geo.GeoLocation
import kotlinx.datetime.Instant as i_2
import com.ionspin.kotlin.bignum.decimal.BigDecimal as a_2

public sealed class Fuel {
  public abstract val id: String
  public abstract val vehicleId: String
  public abstract val date: i_2
  /**
   * May be null; users of any Expense must handle a missing location.
   */
  public abstract val location: GeoLocation?
  public abstract val totalCost: a_2
  public abstract val isAttachmentUploaded: Boolean

  /**
   * Data class equality and copy cover every constructor property, shared and fuel-specific alike.
   */
  public data class FuelEntry(
    public override val id: String,
    public override val vehicleId: String,
    public override val date: i_2,
    public override val location: GeoLocation?,
    public override val totalCost: a_2,
    public override val isAttachmentUploaded: Boolean,
    public val odometer: a_2,
    public val litres: a_2,
    public val pricePerLitre: a_2,
  ) : Fuel()
}
