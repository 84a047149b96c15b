/*
 * Builds ProcessCapturedImage by pulling eight untagged bindings from the container: a
 * pending-expense source, place search, text scanner, measure-unit observer, receipt parser, sync
 * database, vehicle source and Android Context. invoke resolves them one after another in that
 * order and passes them positionally to the constructor, returning a new instance on each call. In
 * this package, AccountRepositoryProvider and UserRepositoryProvider are functions that build the
 * ReceiptDataParser and TextScanner types it requests. Eight nested tokens carry the lookup types,
 * and INSTANCE is the shared function object.
 */
package app.di2

import android.content.Context
import app.measureunits.ObserveMeasureUnits
import app.receipt.PendingExpenseSource
import app.receipt.VehicleSource
import app.text.ReceiptDataParser
import app.text.TextScanner
import expenses.usecase.ProcessCapturedImage
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken
import repository.PlaceSearch
import sync.Database

/** Provider binding that builds a [ProcessCapturedImage] from the container's instances. */
class ServiceGraphProvider private constructor() : Function1<NoArgBindingDI<out Any>, ProcessCapturedImage> {
    override fun invoke(di: NoArgBindingDI<out Any>): ProcessCapturedImage {
        val pendingExpenseSource = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.SessionStoreTypeToken().superType), PendingExpenseSource::class.java), null) as PendingExpenseSource
        val placeSearch = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.ClockTypeToken().superType), PlaceSearch::class.java), null) as PlaceSearch
        val textScanner = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.UserRepositoryTypeToken().superType), TextScanner::class.java), null) as TextScanner
        val observeMeasureUnits = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.AnalyticsTypeToken().superType), ObserveMeasureUnits::class.java), null) as ObserveMeasureUnits
        // If AccountRepositoryProvider backs the parser binding, this lookup also resolves a
        // ReceiptEntityExtraction, so a missing binding for that type surfaces here.
        val receiptDataParser = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.AccountRepositoryTypeToken().superType), ReceiptDataParser::class.java), null) as ReceiptDataParser
        val database = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.DatabaseTypeToken().superType), Database::class.java), null) as Database
        val vehicleSource = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.SettingsStoreTypeToken().superType), VehicleSource::class.java), null) as VehicleSource
        // Context is resolved last, so every earlier lookup has already run by the time a missing
        // Context binding fails.
        val context = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceGraphProvider.ContextTypeToken().superType), Context::class.java), null) as Context
        // The arguments are positional and follow the resolution order above, from the
        // pending-expense source through to the Context.
        return ProcessCapturedImage(pendingExpenseSource, placeSearch, textScanner, observeMeasureUnits, receiptDataParser, database, vehicleSource, context)
    }

    companion object {
        val INSTANCE: ServiceGraphProvider = ServiceGraphProvider()
    }

    class SettingsStoreTypeToken : TypeToken<VehicleSource>()

    class ContextTypeToken : TypeToken<Context>()

    class DatabaseTypeToken : TypeToken<Database>()

    class AccountRepositoryTypeToken : TypeToken<ReceiptDataParser>()

    class AnalyticsTypeToken : TypeToken<ObserveMeasureUnits>()

    class UserRepositoryTypeToken : TypeToken<TextScanner>()

    class ClockTypeToken : TypeToken<PlaceSearch>()

    class SessionStoreTypeToken : TypeToken<PendingExpenseSource>()
}
