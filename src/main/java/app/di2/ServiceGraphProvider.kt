package app.di2

import android.content.Context
import app.measureunits.ObserveMeasureUnits
import app.receipt.PendingExpenseSource
import app.receipt.VehicleSource
import app.text.ReceiptDataParser
import app.text.TextScanner
import expenses.usecase.ProcessCapturedImage
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.o_2
import org.kodein.type.typeToken
import repository.PlaceSearch
import sync.Database

/** Provider binding that builds a [ProcessCapturedImage] from the container's instances. */
class ServiceGraphProvider private constructor() : Function1<NoArgBindingDI<out Any>, ProcessCapturedImage> {
    /**
     * Resolves eight dependencies; each cast throws on a null or mistyped result, so no
     * ProcessCapturedImage is built with a missing part.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): ProcessCapturedImage {
        val pendingExpenseSource = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.SessionStoreTypeToken().superType), PendingExpenseSource::class.java), null) as PendingExpenseSource
        // ClockTypeToken carries PlaceSearch; token names in this class do not match their types,
        // so go by the type argument.
        val placeSearch = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.ClockTypeToken().superType), PlaceSearch::class.java), null) as PlaceSearch
        val textScanner = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.UserRepositoryTypeToken().superType), TextScanner::class.java), null) as TextScanner
        // AnalyticsTypeToken carries ObserveMeasureUnits, not an analytics type.
        val observeMeasureUnits = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.AnalyticsTypeToken().superType), ObserveMeasureUnits::class.java), null) as ObserveMeasureUnits
        val receiptDataParser = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.AccountRepositoryTypeToken().superType), ReceiptDataParser::class.java), null) as ReceiptDataParser
        val database = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.DatabaseTypeToken().superType), Database::class.java), null) as Database
        val vehicleSource = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.SettingsStoreTypeToken().superType), VehicleSource::class.java), null) as VehicleSource
        val context = di.directDI.Instance(d_2(typeToken(ServiceGraphProvider.ContextTypeToken().superType), Context::class.java), null) as Context
        return ProcessCapturedImage(pendingExpenseSource, placeSearch, textScanner, observeMeasureUnits, receiptDataParser, database, vehicleSource, context)
    }

    companion object {
        /**
         * The constructor is private, so this stateless instance is the only one.
         */
        val INSTANCE: ServiceGraphProvider = ServiceGraphProvider()
    }

    class SettingsStoreTypeToken : o_2<VehicleSource>()

    class ContextTypeToken : o_2<Context>()

    class DatabaseTypeToken : o_2<Database>()

    /**
     * Named for accounts, but its type argument is ReceiptDataParser.
     */
    class AccountRepositoryTypeToken : o_2<ReceiptDataParser>()

    class AnalyticsTypeToken : o_2<ObserveMeasureUnits>()

    class UserRepositoryTypeToken : o_2<TextScanner>()

    class ClockTypeToken : o_2<PlaceSearch>()

    class SessionStoreTypeToken : o_2<PendingExpenseSource>()
}
