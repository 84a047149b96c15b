package app.di

import app.datastore2.RealmVehicleSignInService
import app.repository2.RealmVehiclesRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * The sign-in service can only be built once RealmVehiclesRepository resolves.
 */
internal object RealmVehicleSignInServiceProvider : (NoArgBindingDI<*>) -> RealmVehicleSignInService {
    override fun invoke(provider: NoArgBindingDI<*>): RealmVehicleSignInService {
        // Resolves the vehicles repository binding through its generic type token
        val typeToken = r_2.f(RealmVehiclesRepositoryTypeToken().a()) as i_2<RealmVehiclesRepository>
        // The cast throws on null or a wrong type, so construction stops here.
        val vehiclesRepository: RealmVehiclesRepository = provider.directDI.Instance(d_2(typeToken, RealmVehiclesRepository::class.java), null) as RealmVehiclesRepository
        return RealmVehicleSignInService(vehiclesRepository)
    }
}
