package business.settings

import datasource.DefaultBusinessExpenseTypeSource
import business.expenses.ObserveBusinessExpenseItems
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import primary.ObservePrimaryVehicleUseCaseImpl
import app.repository.BusinessExpenseTypeSource
import welvaNex.usecase.DisableBusinessTracking
import welvaNex.usecase.DisableMaxClaimable
import welvaNex.usecase.DisableTaggingSound
import welvaNex.usecase.EnableBusinessTracking
import welvaNex.usecase.EnableMaxClaimable
import welvaNex.usecase.EnableTaggingSound
import welvaNex.usecase.ObserveWelvaNex
import welvaNex.usecase.ObserveSelectedBusinessExpense
import welvaNex.usecase.ObserveSelectedVehicle
import welvaNex.usecase.ObserveVehicleSettings
import welvaNex.usecase.SelectVehicle
import welvaNex.usecase.SetBusinessExpensesForSelectedVehicle
import welvaNex.usecase.SetMaxClaimableValueForSelectedVehicle
import welvaNex.usecase.SetRateKmForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import welvaNex.usecase.SyncSelectedVehicleWithRemote
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSession
import vehicle.ObservePrimaryVehicleUseCase

object WelvaNex {

    /** Kodein bindings for the business settings feature. */
    val settingsModule: DI.Module = DI.Module("Business Settings Module") {
        // provider builds a new use case on every retrieval, so these objects must not hold state
        // that callers expect to persist between injections.
        bind<ObserveBusinessExpenseItems>() with provider {
            ObserveBusinessExpenseItems(instance())
        }
        bind<SetBusinessExpensesForSelectedVehicle>() with provider {
            SetBusinessExpensesForSelectedVehicle(instance(), instance())
        }
        bind<SetMaxClaimableValueForSelectedVehicle>() with provider {
            SetMaxClaimableValueForSelectedVehicle(instance(), instance())
        }
        bind<SetRateKmForSelectedVehicle>() with provider {
            SetRateKmForSelectedVehicle(instance(), instance())
        }
        bind<ObserveWelvaNex>() with provider {
            ObserveWelvaNex(instance(), instance())
        }
        bind<ObserveSelectedBusinessExpense>() with provider {
            // Each instance() is resolved by the constructor parameter's type, not by position, so
            // every such type must be bound somewhere in the container or retrieval fails at
            // runtime.
            ObserveSelectedBusinessExpense(instance(), instance(), instance(), instance())
        }
        bind<ObserveSelectedVehicle>() with provider {
            ObserveSelectedVehicle(instance(), instance())
        }
        bind<SelectVehicle>() with provider {
            SelectVehicle(instance())
        }
        bind<EnableTaggingSound>() with provider {
            EnableTaggingSound(instance(), instance())
        }
        bind<DisableTaggingSound>() with provider {
            DisableTaggingSound(instance(), instance())
        }
        bind<EnableBusinessTracking>() with provider {
            EnableBusinessTracking(instance(), instance())
        }
        bind<DisableBusinessTracking>() with provider {
            DisableBusinessTracking(instance(), instance())
        }
        bind<EnableMaxClaimable>() with provider {
            EnableMaxClaimable(instance(), instance())
        }
        bind<DisableMaxClaimable>() with provider {
            DisableMaxClaimable(instance(), instance())
        }
        bind<ObserveVehicleSettings>() with provider {
            ObserveVehicleSettings(instance(), instance(), instance())
        }
        bind<SyncSelectedVehicleBusinessExpensesWithRemote>() with provider {
            SyncSelectedVehicleBusinessExpensesWithRemote(instance(), instance())
        }
        bind<SyncSelectedVehicleWithRemote>() with provider {
            SyncSelectedVehicleWithRemote(instance(), instance())
        }
        // The only singleton here: one DefaultBusinessExpenseTypeSource is created lazily on first
        // request and shared by every consumer of this container, so any state it holds is seen by
        // all of them.
        bind<BusinessExpenseTypeSource>() with singleton {
            DefaultBusinessExpenseTypeSource(instance())
        }
        // Kodein rejects a second binding of the same type unless overriding is allowed, so these
        // user bindings must not also appear in another imported module.
        bind<ObserveUserSession>() with provider {
            ObserveUserSession(instance(), instance())
        }
        bind<ObserveCurrentUser>() with provider {
            ObserveCurrentUser(instance(), instance())
        }
        // Callers must ask for the interface type, because the implementation class itself is not
        // bound.
        bind<ObservePrimaryVehicleUseCase>() with provider {
            ObservePrimaryVehicleUseCaseImpl(instance())
        }
    }
}
