/*
 * Turns a receipt photo into a pending expense. It first reads the current units and vehicle, then
 * runs text recognition on the image at the uri and parses the text into receipt data. It resolves
 * date, time, place and quantity from that data, then saves a new pending expense built over the
 * current one.
 */
package expenses.usecase

import android.content.Context
import android.net.Uri
import app.measureunits.ObserveMeasureUnits
import app.receipt.PendingExpense
import app.receipt.PendingExpenseSource
import app.receipt.VehicleSource
import app.text.ReceiptDataParser
import app.text.TextScanner
import app.units2.FuelUnit
import app.units2.fromLitres
import sync.Database as ObserveBoundedVehicle
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import repository.PlaceSearch

class ProcessCapturedImage(
    private val pendingExpenseRepository: PendingExpenseSource,
    private val locationSearchRepository: PlaceSearch,
    private val receiptTextRecognizer: TextScanner,
    private val observeMeasureUnits: ObserveMeasureUnits,
    private val receiptDataParser: ReceiptDataParser,
    private val observeBoundedVehicle: ObserveBoundedVehicle,
    private val selectedVehicleRepository: VehicleSource,
    private val context: Context
) {
    suspend operator fun invoke(uri: Uri) {
        // Only the first emission of each flow is taken, so this is a one-time snapshot, not a
        // subscription.
        val units = observeMeasureUnits().first()
        // Falls back to the bounded vehicle when no vehicle is selected
        val vehicleId = selectedVehicleRepository
            .observe()
            .first()
            ?.vehicleId ?: observeBoundedVehicle().first()?.vehicleId
        // The image is read from the content uri through the context, and the recognized text
        // feeds the parser.
        val text = receiptTextRecognizer.recognize(InputImage.fromFilePath(context, uri))
        val receiptData = receiptDataParser.process(text)
        // A receipt with no time leaves both date and time null; the conversion uses the device's
        // current time zone.
        val localDateTime = receiptData.time?.toLocalDateTime(TimeZone.currentSystemDefault())
        val time = localDateTime?.time
        val date = localDateTime?.date
        // Only the first search result is kept. With no address or no match, the location stays
        // null.
        val location = receiptData.address?.let { address ->
            locationSearchRepository.searchPlaces(address).firstOrNull()
        }
        // The parsed quantity is in litres and is converted to the user's fuel unit, which
        // defaults to litres when no units are set.
        val quantity = receiptData.quantity?.let { (units?.fuelMeasure ?: FuelUnit.Litres).fromLitres(it) }

        // The scan fills a copy of the pending expense, so an edited expense keeps its id and odometer.
        val pending = pendingExpenseRepository.observe().first()
        pendingExpenseRepository.save(
            PendingExpense(
                id = pending.id,
                vehicleId = vehicleId,
                date = date,
                time = time,
                location = location,
                totalCost = receiptData.totalCost,
                amount = quantity,
                odometer = pending.odometer,
                isAttachmentUploaded = pending.isAttachmentUploaded
            )
        )
    }
}
