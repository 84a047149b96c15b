/*
 * Builds SyncLocalVehiclesWithRemote from two different VehicleRepository types and a
 * UserSessionRepository, each located through its own token subclass. It returns a new instance on
 * each invocation.
 */
package app.di3

import app.repository.UserSessionRepository
import app.vehicle.repository.VehicleRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import sync.SyncLocalVehiclesWithRemote

// Builds SyncLocalVehiclesWithRemote from instances resolved in the DI container.
internal class SyncLocalVehiclesWithRemoteProvider internal constructor() : Lambda<SyncLocalVehiclesWithRemote>(1), Function1<NoArgBindingDI<out Any>, SyncLocalVehiclesWithRemote> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): SyncLocalVehiclesWithRemote {
        // The first slot is the app.favourites.data VehicleRepository. It is written fully
        // qualified because the import names the app.vehicle.repository one.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncLocalVehiclesWithRemoteProviderTokenFirst().superType), app.favourites.data.VehicleRepository::class.java), null) as app.favourites.data.VehicleRepository
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncLocalVehiclesWithRemoteProviderTokenSecond().superType), UserSessionRepository::class.java), null) as UserSessionRepository
        // The third slot uses the imported app.vehicle.repository type. Swapping the First and
        // Third tokens would make both casts fail.
        val third = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SyncLocalVehiclesWithRemoteProviderTokenThird().superType), VehicleRepository::class.java), null) as VehicleRepository
        return SyncLocalVehiclesWithRemote(first, second, third)
    }
    
    companion object {
        /**
         * A single provider object held by the companion.
         */
        val instance = SyncLocalVehiclesWithRemoteProvider()
    }
}
