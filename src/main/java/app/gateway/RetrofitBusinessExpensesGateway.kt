/*
 * Backs the expense repository with the remote API. Domain objects are turned into DTOs before
 * saving, and returned DTOs are mapped back to domain objects on read.
 */
package app.gateway

import app.api.BusinessExpensesApi
import app.domain.model.BusinessExpensesDomain
import co.miteno.miteno.api.dto.toDomainExpense
import co.miteno.miteno.api.dto.toDtoExpense

class RetrofitBusinessExpensesGateway(private val businessExpensesService: BusinessExpensesApi) :
    BusinessExpensesRepository {

    override suspend fun save(businessExpensesDomain: BusinessExpensesDomain) {
        businessExpensesService.saveBusinessExpenses(businessExpensesDomain.toDtoExpense())
    }

    override suspend fun getBusinessExpenses(userId: String): List<BusinessExpensesDomain> {
        // Any DTO whose conversion yields null is dropped, so the list can be shorter than the
        // response.
        return businessExpensesService.getBusinessExpenses(userId).mapNotNull { it.toDomainExpense() }
    }

}
