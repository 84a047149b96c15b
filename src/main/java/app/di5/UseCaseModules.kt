/*
 * Declares a Kodein DI module that tells a container how to build use cases, presenters, a mapper
 * and an operation executor. Each constructor argument is resolved by type through instance() from
 * bindings that must exist elsewhere in the same container. Provider bindings build a fresh object
 * on every retrieval, while singleton bindings build one object per container on first retrieval.
 * Callers import the module through getModule().
 */
package app.di5

import app.connection.IsAbortConnectToPeripheral
import app.diagnostics.AddDiagnosticTroubleCodeAndSync
import app.nearby.DongleServiceStarter
import app.nearby.NearbyGofDevicesPresenter as NearbyDevicesPresenter
import app.operationqueue.OperationExecutor
import app.operations.MitenoOperationsExecutor as DefaultOperationExecutor
import app.usecase.StandaloneUseCase
import app.vehicle.mapping.VehicleDtoToDomainMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import user.current.CurrentUserResolver

object UseCaseModules {

    private val module = DI.Module("com.example.app.usecase") {

        // A provider binding, so every injection point gets its own presenter and no state is
        // shared between them.
        bind<NearbyDevicesPresenter>() with provider {
            NearbyDevicesPresenter(instance(), instance())
        }

        bind<StandaloneUseCase>() with provider {
            StandaloneUseCase()
        }

        bind<IsAbortConnectToPeripheral>() with provider {
            IsAbortConnectToPeripheral(instance(), instance())
        }

        bind<CurrentUserResolver>() with provider {
            CurrentUserResolver(instance(), instance())
        }

        bind<VehicleDtoToDomainMapper>() with provider {
            VehicleDtoToDomainMapper(instance())
        }

        // The Handler is the one registered under the "UI" tag
        bind<DongleServiceStarter>() with singleton {
            // As a singleton, one starter serves the whole container; the tagged lookup matches
            // only a binding carrying that tag, not an untagged one.
            DongleServiceStarter(instance(), instance("UI"))
        }

        bind<AddDiagnosticTroubleCodeAndSync>() with provider {
            AddDiagnosticTroubleCodeAndSync(instance(), instance(), instance(), instance())
        }

        // Bound under the OperationExecutor interface, created as its concrete implementation
        bind<OperationExecutor>() with singleton {
            // The twelve arguments resolve on first retrieval, so a missing dependency fails then,
            // not when the module loads.
            DefaultOperationExecutor(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }

        // The selected date filter's name above the main tabs and the business dashboard, and the
        // business-km header of the trip list.
        bind<usecase.SelectedFilterDisplayName>() with provider {
            usecase.SelectedFilterDisplayName(instance(), instance(), instance())
        }
        bind<usecase.ObserveZenlaToModel>() with provider {
            usecase.ObserveZenlaToModel(instance(), instance(), instance())
        }
    }

    /**
     * Always returns the same module object built once above.
     */
    fun getModule(): DI.Module = module
}
