package co.miteno.miteno.api.dto.user

import country.CountryCodes
import kotlinx.serialization.Serializable
import app.signup.SignUpForm

/**
 * Field names, including the lowercase firstname and lastname, are the JSON keys, so renaming one
 * changes the wire format.
 */
@Serializable
data class SignUpRequestBody(
    val email: String,
    val password: String,
    val firstname: String,
    val lastname: String,
    val country: String
)

// Builds the request from the form; the country is converted to its string form.
fun SignUpForm.toSignUpRequestBody() = SignUpRequestBody(
    email = email,
    password = password,
    firstname = firstname,
    lastname = lastname,
    country = CountryCodes.toCode(country)
)
