/*
 * Fills a refill list row from a FuelEntry: location, total cost, amount in the chosen fuel unit,
 * unit price, date and vehicle name. A click on the row reports the refill id to the listener. The
 * measure units are read once, when the holder is created, by blocking on the first value of the
 * observed flow, and each bind reuses them. If no units were read, the cost, amount and price
 * texts are not set.
 */
package trip

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ServiceLocator
import app.format.formatCurrency
import app.format.formatDecimal
import app.measureunits.ObserveMeasureUnits
import app.net2.DateRangeFormatter
import app.units2.MeasureUnits
import app.units2.mathContext
import app.units2.symbol
import app.units2.fromLitres
import co.miteno.miteno.R
import fuel.Fuel.FuelEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.datastore2.RealmRepository
import com.ionspin.kotlin.bignum.decimal.BigDecimal

class RefillViewHolder(view: View, mListener: TripActionListener) :
    RecyclerView.ViewHolder(view) {
    private val listener: TripActionListener = mListener
    private lateinit var mVehicleName: TextView
    private lateinit var mTextLocation: TextView
    private lateinit var mTextTime: TextView
    private lateinit var mTextPricePerAmount: TextView
    private lateinit var mTextTotalAmount: TextView
    private lateinit var mTextTotalCost: TextView

    private val observeMeasureUnits: ObserveMeasureUnits =
        ServiceLocator.getService(ObserveMeasureUnits::class.java)
    private val context: Context = itemView.getContext()
    /**
     * A snapshot; later unit changes are not seen by this holder.
     */
    private var measureUnits: MeasureUnits? = null

    init {
        bindViews(view)
        // Blocks the creating thread until the units flow emits for the first time.
        measureUnits = runBlocking {
            observeMeasureUnits().first()
        }
    }

    private fun onRefillClick(refill: FuelEntry) {
        listener.onRefillSelected(refill.id)
    }

    private fun bindViews(view: View) {
        mTextLocation = view.findViewById<View?>(R.id.text_location) as TextView
        mTextTime = view.findViewById<View?>(R.id.text_time) as TextView
        mTextPricePerAmount = view.findViewById<View?>(R.id.text_price_per_amount) as TextView
        mTextTotalAmount = view.findViewById<View?>(R.id.text_total_amount) as TextView
        mTextTotalCost = view.findViewById<View?>(R.id.text_total_cost) as TextView
        mVehicleName = view.findViewById<View?>(R.id.vehicle_name) as TextView
    }


    /**
     * Total cost divided by the amount in display units, using mathContext; for example, 60 over
     * 40 gives 1.5.
     */
    private fun calculatePricePerAmount(
        amountBigDecimal: BigDecimal,
        totalCostBigDecimal: BigDecimal
    ): BigDecimal {
        // When the amount equals BigDecimal.ZERO, that same value is returned and divide is not called.
        if (amountBigDecimal == BigDecimal.ZERO) {
            return BigDecimal.ZERO
        }
        return totalCostBigDecimal.divide(
            amountBigDecimal,
            mathContext
        )
    }

    private fun bindLocation(refill: FuelEntry) {
        // A null address and an empty address both show the unknown-location text.
        if (TextUtils.isEmpty(refill.location?.address)) {
            mTextLocation.setText(R.string.unknown_location)
        } else {
            mTextLocation.setText(refill.location?.address)
        }
    }

    fun bind(refill: FuelEntry) {
        bindLocation(refill)
        if (measureUnits != null) {
            mTextTotalCost.setText(
                formatCurrency(
                    measureUnits!!.currency,
                    refill.totalCost
                )
            )
            // Litres are converted to the chosen fuel measure first, so the amount and the unit
            // price are in the same unit.
            val totalAmountBigDecimal = measureUnits!!.fuelMeasure.fromLitres(
                refill.litres
            )
            mTextTotalAmount.setText(
                totalAmountBigDecimal.formatDecimal() + " " + measureUnits!!.fuelMeasure.symbol
            )

            val pricePerAmountBigDecimal =
                calculatePricePerAmount(totalAmountBigDecimal, refill.totalCost)
            mTextPricePerAmount.setText(
                pricePerAmountBigDecimal.formatDecimal(3, false) + " " +
                        measureUnits!!.currency.symbol +
                        "/" + measureUnits!!.fuelMeasure.symbol
            )
        }

        // The date formatter uses the itemView context captured at construction.
        mTextTime.setText(
            DateRangeFormatter.format(
                refill.date,
                context
            )
        )

        // Set again on each bind, so a recycled row reports the refill it currently shows.
        itemView.setOnClickListener { v: View? -> onRefillClick(refill) }

        // Looked up on every bind; the vehicle must exist for the name line to be set.
        val vehicle = RealmRepository.getInstance().findVehicleById(refill.vehicleId)

        mVehicleName.setText(vehicle!!.displayLabel)
    }
}
