/*
 * Builds SaveExpense from nine untagged bindings: the expense, refill, odometer-log and
 * trip-history repositories, the odometer upsert use case, the operation queue, the current-user
 * use case, the captured-image saver and the analytics logger. invoke resolves them in a fixed
 * order and passes them positionally, returning a new SaveExpense on each call.
 * ApiComponentsProvider in this package can build the captured-image saver, in which case saving
 * pulls in that provider's three lookups as well. Nine nested tokens carry the lookup types, and
 * INSTANCE is the shared function object.
 */
package app.di2

import app.analytics2.AnalyticsLogger
import app.expense.ExpenseRepository
import app.favourites.data.RefillRepository
import app.odometer.usecase.UpsertOdometerLog
import app.operationqueue.OperationQueue
import app.repository.OdometerLogRepository
import app.repository.TripHistoryRepository
import app.user.usecase.GetCurrentUserUseCase
import expenses.usecase.SaveCapturedImageAsAttachment
import expenses.usecase.SaveExpense
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

/** Provider binding that builds a [SaveExpense] from the container's instances. */
class SyncComponentsProvider private constructor() : Function1<NoArgBindingDI<out Any>, SaveExpense> {
    override fun invoke(di: NoArgBindingDI<out Any>): SaveExpense {
        // Lookups run from top to bottom. If any binding is missing, the build stops at that point
        // and the dependencies after it are never resolved.
        val expenseRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.HttpConfigTypeTokenB().superType), ExpenseRepository::class.java), null) as ExpenseRepository
        val upsertOdometerLog = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.ImageLoaderTypeToken().superType), UpsertOdometerLog::class.java), null) as UpsertOdometerLog
        val refillRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.NavigatorTypeToken().superType), RefillRepository::class.java), null) as RefillRepository
        val operationQueue = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.LoggerTypeToken().superType), OperationQueue::class.java), null) as OperationQueue
        val currentUser = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.EventBusTypeToken().superType), GetCurrentUserUseCase::class.java), null) as GetCurrentUserUseCase
        val odometerLogRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.ObservableTypeToken().superType), OdometerLogRepository::class.java), null) as OdometerLogRepository
        val tripHistoryRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.SchedulerTypeToken().superType), TripHistoryRepository::class.java), null) as TripHistoryRepository
        val saveCapture = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.AppComponentsTypeToken().superType), SaveCapturedImageAsAttachment::class.java), null) as SaveCapturedImageAsAttachment
        val analyticsLogger = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncComponentsProvider.CryptoTypeTokenB().superType), AnalyticsLogger::class.java), null) as AnalyticsLogger
        // Each argument goes into SaveExpense in the same order it was resolved above, from
        // expenseRepository through to analyticsLogger.
        return SaveExpense(expenseRepository, upsertOdometerLog, refillRepository, operationQueue, currentUser, odometerLogRepository, tripHistoryRepository, saveCapture, analyticsLogger)
    }

    companion object {
        /**
         * The class has no fields, so this one instance can back any number of bindings without
         * sharing state between them.
         */
        val INSTANCE: SyncComponentsProvider = SyncComponentsProvider()
    }

    class CryptoTypeTokenB : TypeToken<AnalyticsLogger>()

    class AppComponentsTypeToken : TypeToken<SaveCapturedImageAsAttachment>()

    class SchedulerTypeToken : TypeToken<TripHistoryRepository>()

    class ObservableTypeToken : TypeToken<OdometerLogRepository>()

    class EventBusTypeToken : TypeToken<GetCurrentUserUseCase>()

    class LoggerTypeToken : TypeToken<OperationQueue>()

    class NavigatorTypeToken : TypeToken<RefillRepository>()

    class ImageLoaderTypeToken : TypeToken<UpsertOdometerLog>()

    class HttpConfigTypeTokenB : TypeToken<ExpenseRepository>()
}
