/*
 * Builds ObserveUserSession from a UserSessionRepository looked up on each invoke through
 * WrapperProvider4UserSessionRepositoryTypeRef. UserSessionRepositoryTypeRef and
 * UserSessionRepositoryTypeRef2 carry the same type but are not used here.
 */
package app.di3

import app.repository.UserSessionRepository
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

object WrapperProvider4 : Function1<NoArgBindingDI<*>, ObserveUserSession> {
    operator override fun invoke(di: NoArgBindingDI<*>): ObserveUserSession {
        val userSessionRepository: UserSessionRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(WrapperProvider4UserSessionRepositoryTypeRef().superType), UserSessionRepository::class.java), null)
        return ObserveUserSession(userSessionRepository)
    }
}
