/*
 * Builds SyncLocalBusinessExpensesWithRemote from three container lookups: the user session
 * repository, the local business expenses repository, and the gateway imported under the alias
 * BusinessExpensesGateway. Two imported types share the simple name BusinessExpensesRepository,
 * and the alias keeps them apart.
 */
package app.di

import app.repository.BusinessExpensesRepository
import app.repository.UserSessionRepository
import app.gateway.BusinessExpensesRepository as BusinessExpensesGateway
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote

internal object SyncLocalBusinessExpensesWithRemoteBinding :
    (NoArgBindingDI<out Any>) -> SyncLocalBusinessExpensesWithRemote {
    override fun invoke(provider: NoArgBindingDI<out Any>): SyncLocalBusinessExpensesWithRemote {
        // Arguments are resolved left to right in the order session, local repository, gateway,
        // and they must keep that order for the constructor. BusinessExpensesRepositoryTypeToken
        // and BusinessExpensesGatewayTypeToken name distinct types, so each lookup reaches its own
        // binding.
        return SyncLocalBusinessExpensesWithRemote(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UserSessionRepositoryTypeToken().superType) as JVMTypeToken<UserSessionRepository>,
                    UserSessionRepository::class.java,
                ),
                null,
            ) as UserSessionRepository,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(BusinessExpensesRepositoryTypeToken().superType) as JVMTypeToken<BusinessExpensesRepository>,
                    BusinessExpensesRepository::class.java,
                ),
                null,
            ) as BusinessExpensesRepository,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(BusinessExpensesGatewayTypeToken().superType) as JVMTypeToken<BusinessExpensesGateway>,
                    BusinessExpensesGateway::class.java,
                ),
                null,
            ) as BusinessExpensesGateway
        )
    }
}
