/*
 * Wires the add-expense screen's object graph into a Kodein container when the builder is passed
 * to invoke. A SavedStateHandle-keyed factory builds the screen's view model, whose many
 * constructor arguments are looked up by type from the other bindings. Receipt text components and
 * the state sources are singletons, so every use case, though built fresh on each lookup, reads
 * and writes the same holder state. Each instance() call is resolved when its binding is
 * retrieved, not when it is registered, so the order of the bind calls below does not matter.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindFactory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import app.receipt.CapturedImageHolder
import app.receipt.CapturedImageSource
import app.receipt.LocalDateHolder
import app.receipt.LocalDateSource
import app.receipt.LocalTimeHolder
import app.receipt.LocalTimeSource
import app.receipt.LocationHolder
import app.receipt.LocationSource
import app.receipt.PendingExpenseHolder
import app.receipt.PendingExpenseSource
import app.receipt.VehicleHolder
import app.receipt.VehicleSource
import app.text.ReceiptDataParser
import app.text.ReceiptEntityExtraction
import app.text.TextScanner
import expenses.usecase.CreateNewEmptyExpenseWithDateAndTime
import expenses.usecase.DeleteExpense
import expenses.usecase.FetchRefills
import expenses.usecase.DownloadExpenseAttachment
import expenses.usecase.DeletePendingAndStoredAttachment
import expenses.usecase.LoadSavedExpense
import expenses.usecase.ProcessCapturedImage
import expenses.usecase.SaveCapturedImageAsAttachment
import expenses.usecase.SaveExpense
import expenses.usecase.SetDate
import expenses.usecase.SetLocation
import expenses.usecase.SetTime

/**
 * Implementing the one-argument function type lets this object be handed to the container builder
 * as a plain configuration function.
 */
object DiModule : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        // Scoping to the builder lets the bind calls below register on it directly.
        with(builder) {
            // View model created on demand from the given argument
            bindFactory<SavedStateHandle, AddExpenseScreenViewModel> { arg -> AddExpenseScreenViewModel(arg, instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

            // These singletons are built by a shared creator object rather than an inline lambda;
            // the container creates each one at most once, on first retrieval.
            bind<ReceiptDataParser>() with singleton(creator = AccountRepositoryProvider.INSTANCE)
            bind<ReceiptEntityExtraction>() with singleton(creator = AccountSourceProvider.INSTANCE)
            bind<TextScanner>() with singleton(creator = UserRepositoryProvider.INSTANCE)

            // Each source is backed by one shared holder instance
            bind<CapturedImageSource>() with singleton(creator = UserSourceProvider.INSTANCE)
            bind<LocationSource>() with singleton(creator = SettingsSourceProvider.INSTANCE)
            // Binding the holder under its source type means callers only ever receive the source
            // interface.
            bind<PendingExpenseSource>() with singleton { PendingExpenseHolder() }
            bind<VehicleSource>() with singleton { VehicleHolder() }
            bind<LocalTimeSource>() with singleton { LocalTimeHolder() }
            bind<LocalDateSource>() with singleton { LocalDateHolder() }

            // Use cases get a new instance on every lookup
            bind<SetLocation>() with provider { SetLocation(instance()) }
            bind<SetDate>() with provider { SetDate(instance()) }
            bind<SetTime>() with provider { SetTime(instance()) }
            // A creator object replaces the lambda here, and it still runs on every lookup.
            bind<DeletePendingAndStoredAttachment>() with provider(CacheComponentsProvider.INSTANCE)
            bind<ProcessCapturedImage>() with provider(ServiceGraphProvider.INSTANCE)
            // Each of the three arguments is found by its constructor parameter type at lookup
            // time, so a type with no binding fails only then.
            bind<CreateNewEmptyExpenseWithDateAndTime>() with provider { CreateNewEmptyExpenseWithDateAndTime(instance(), instance(), instance()) }
            bind<LoadSavedExpense>() with provider(NetworkComponentsProvider.INSTANCE)
            bind<SaveExpense>() with provider(SyncComponentsProvider.INSTANCE)
            bind<SaveCapturedImageAsAttachment>() with provider(ApiComponentsProvider.INSTANCE)
            bind<DeleteExpense>() with provider { DeleteExpense(instance(), instance(), instance(), instance(), instance()) }
            bind<FetchRefills>() with provider { FetchRefills(instance(), instance(), instance()) }
            bind<DownloadExpenseAttachment>() with provider { DownloadExpenseAttachment(instance()) }
        }
    }
}
