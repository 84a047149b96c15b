package validation

/**
 * Checks that a text has the form of an e-mail address: a local part, one "@", and a domain with
 * at least one dot, without spaces. Surrounding spaces are ignored.
 */
object EmailValidator {
    private val emailPattern = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isValid(email: String): Boolean = emailPattern.matches(email.trim())
}

/**
 * True when this text has the form of an e-mail address ([EmailValidator]).
 */
fun String.isValid(): Boolean = EmailValidator.isValid(this)
