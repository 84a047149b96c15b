/*
 * Emits the business expense for the signed-in user and the selected vehicle. Session and vehicle
 * are combined into a pair, and each new pair switches to a fresh repository subscription.
 * flatMapLatest cancels the previous subscription, so only the latest pair's expenses reach the
 * collector.
 */
package welvaNex.usecase

import app.domain.model.BusinessExpensesDomain
import app.domain.model.UserSession
import app.repository.BusinessExpensesRepository
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NoVehicleFoundException
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class ObserveSelectedBusinessExpense(
    private val businessExpensesRepository: BusinessExpensesRepository,
    private val observeUserSession: ObserveUserSession,
    private val observeSelectedVehicle: ObserveSelectedVehicle,
) {
    operator fun invoke(): Flow<BusinessExpensesDomain> {
        return kotlinx.coroutines.flow.combine(
            observeUserSession(),
            observeSelectedVehicle(),
        ) { userSession, vehicle ->
            userSession to vehicle
        }.flatMapLatest { (userSession, vehicle) ->
            val v = vehicle ?: throw NoVehicleFoundException()
            when (userSession) {
                is UserSession.SignedIn -> {
                    businessExpensesRepository.observeBusinessExpense(
                        userId = userSession.userId,
                        vehicleId = v.vehicleId,
                    )
                }

                // A signed-out session ends the flow with this exception instead of emitting,
                // because nothing here catches it.
                UserSession.SignedOut -> throw NotLoggedInException()
            }
        }
    }
}
