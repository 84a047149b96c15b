package user

import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.NotLoggedInException
import country.Country
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * The details the profile form edits: names, phone number and country.
 */
data class PersonalDetails(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val country: Country,
)

/**
 * The signed-in user's [PersonalDetails], read once; fails with [NotLoggedInException] when signed
 * out.
 */
fun getCurrentUserSingle(getCurrentUser: GetCurrentUserUseCase): Single<PersonalDetails> = rxSingle {
    val user = getCurrentUser() ?: throw NotLoggedInException()
    PersonalDetails(user.firstName, user.lastName, user.phone, user.country)
}
