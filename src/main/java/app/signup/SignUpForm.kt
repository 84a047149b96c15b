/*
 * Bundles the sign-up fields, including a Country, into one immutable data value.
 */
package app.signup

import country.Country

data class SignUpForm(
    val email: String,
    val password: String,
    val firstname: String,
    val lastname: String,
    val country: Country,
)
