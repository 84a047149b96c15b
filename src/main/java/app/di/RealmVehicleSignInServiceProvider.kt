/*
 * Creates a RealmVehicleSignInService for a Kodein no-arg binding and hands it the
 * RealmVehiclesRepository obtained from the binding's direct DI. The repository type comes from
 * RealmVehiclesRepositoryTypeToken's superType, converted to a Kodein JVMTypeToken and paired with
 * the raw class.
 */
package app.di

import app.datastore2.RealmVehicleSignInService
import app.repository2.RealmVehiclesRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object RealmVehicleSignInServiceProvider : (NoArgBindingDI<*>) -> RealmVehicleSignInService {
    override fun invoke(provider: NoArgBindingDI<*>): RealmVehicleSignInService {
        // Resolves the vehicles repository binding through its generic type token
        val typeToken = typeToken(RealmVehiclesRepositoryTypeToken().superType) as JVMTypeToken<RealmVehiclesRepository>
        // The null tag asks for the untagged repository binding, and the cast fails on any other
        // type.
        val vehiclesRepository: RealmVehiclesRepository = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken, RealmVehiclesRepository::class.java), null) as RealmVehiclesRepository
        return RealmVehicleSignInService(vehiclesRepository)
    }
}
