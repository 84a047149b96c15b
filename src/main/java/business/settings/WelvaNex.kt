/*
 * Registers the business settings and dashboard use cases with Kodein so they can be injected
 * elsewhere. Each binding builds its object from constructor arguments that instance() resolves by
 * type when the binding is retrieved, not when the module is declared. Those dependencies may
 * therefore come from any module imported into the same DI container. Most bindings are providers,
 * giving a fresh object on each retrieval; only the expense type source is a singleton.
 */
package business.settings

import app.tax.mileage.MileageRateRepository as DefaultBusinessExpenseTypeSource
import brinoto.ObserveVehiclesClaims
import business.expenses.ObserveUserBusinessExpenses
import app.usage.BusinessKmUsageFlow
import welvaNex.usecase.FetchBusinessKmUsage
import welvaNex.usecase.ObserveTotalBusinessClaimChange
import welvaNex.usecase.ObserveTotalBusinessClaimInSelectedRange
import business.expenses.ObserveBusinessExpenseItems
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import app.repository.BusinessExpenseTypeSource
import welvaNex.usecase.DisableBusinessTracking
import welvaNex.usecase.DisableMaxClaimable
import welvaNex.usecase.DisableTaggingSound
import welvaNex.usecase.EnableBusinessTracking
import welvaNex.usecase.EnableMaxClaimable
import welvaNex.usecase.EnableTaggingSound
import welvaNex.usecase.ObserveWelvaNex
import welvaNex.usecase.ObserveSelectedVehicle
import welvaNex.usecase.ObserveVehicleSettings
import welvaNex.usecase.SelectVehicle
import welvaNex.usecase.SetBusinessExpensesForSelectedVehicle
import welvaNex.usecase.SetMaxClaimableValueForSelectedVehicle
import welvaNex.usecase.SetRateKmForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote
import welvaNex.usecase.SyncSelectedVehicleWithRemote

/**
 * The object only holds the module value; nothing inside runs until a DI container imports
 * settingsModule and something retrieves one of its types.
 */
object WelvaNex {

    /** Kodein bindings for the business settings feature. */
    val settingsModule: DI.Module = DI.Module("Business Settings Module") {
        // A provider binding runs its block again on every retrieval, so no state held by one of
        // these use cases is shared between callers. A dependency type missing from the container
        // shows up only when the binding is first retrieved, as a Kodein not-found error.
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
        // The four instance() calls take their types from this constructor's parameter list, so
        // changing that list changes which bindings must exist, even though nothing here changes.
        bind<ObserveVehicleSettings>() with provider {
            ObserveVehicleSettings(instance(), instance(), instance(), instance())
        }
        bind<SyncSelectedVehicleBusinessExpensesWithRemote>() with provider {
            SyncSelectedVehicleBusinessExpensesWithRemote(instance(), instance())
        }
        bind<SyncSelectedVehicleWithRemote>() with provider {
            SyncSelectedVehicleWithRemote(instance(), instance())
        }
        // MileageRateRepository, imported under an alias, is built once per container and handed
        // to every consumer of BusinessExpenseTypeSource, so any state it keeps is common to all
        // of them.
        bind<BusinessExpenseTypeSource>() with singleton {
            DefaultBusinessExpenseTypeSource(instance())
        }
        // The business dashboard's claims and usage (ObserveSelectedBusinessExpense, the user and
        // session use cases are bound once, in DomainDiModule).
        bind<ObserveUserBusinessExpenses>() with provider { ObserveUserBusinessExpenses(instance(), instance()) }
        bind<BusinessKmUsageFlow>() with provider { BusinessKmUsageFlow(instance()) }
        // All seven arguments are resolved on each retrieval; a singleton-bound dependency is
        // reused, while a provider-bound one is rebuilt each time.
        bind<ObserveVehiclesClaims>() with provider {
            ObserveVehiclesClaims(instance(), instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<ObserveTotalBusinessClaimInSelectedRange>() with provider { ObserveTotalBusinessClaimInSelectedRange(instance()) }
        bind<ObserveTotalBusinessClaimChange>() with provider { ObserveTotalBusinessClaimChange(instance(), instance()) }
        // Retrieving FetchBusinessKmUsage also resolves its five dependencies, so any
        // provider-bound ones among them are created anew each time.
        bind<FetchBusinessKmUsage>() with provider { FetchBusinessKmUsage(instance(), instance(), instance(), instance(), instance()) }
    }
}
