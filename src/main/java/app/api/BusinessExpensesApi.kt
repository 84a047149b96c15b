/*
 * Declares Retrofit calls that read a user's business expense sets and write one back. Both are
 * suspend functions, so callers must run them inside a coroutine.
 */
package app.api

import co.miteno.miteno.api.dto.BusinessExpensesDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessExpensesApi {

    /**
     * If the caller omits the filter, the JSON query orders results by updatedAt, newest first.
     */
    @GET("https://api.backend.example/api/users/{userId}/expensesset")
    suspend fun getBusinessExpenses(
        @Path("userId") userId: String,
        @Query("filter") filter: String = "{\"order\":\"updatedAt DESC\"}",
    ): List<BusinessExpensesDto>

    @PUT("https://api.backend.example/api/expensesset")
    suspend fun saveBusinessExpenses(
        @Body businessExpensesDto: BusinessExpensesDto,
    ):Response<Unit>
}
