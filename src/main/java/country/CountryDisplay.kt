package country

/** English name shown next to the flag in the country pickers. */
val Country.displayName: String
    get() = CountryCodes.toName(this)

/**
 * The country's flag emoji, built from the regional indicator letters of its code; a globe for a
 * country without a valid code.
 */
val Country.flag: String
    get() {
        val code = CountryCodes.toCode(this)
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return "\uD83C\uDF10"
        return code.map { String(Character.toChars(REGIONAL_INDICATOR_A + (it - 'A'))) }.joinToString("")
    }

/** The country's ISO code, as stored and sent to the server. */
fun Country.toCode(): String = CountryCodes.toCode(this)

/** The country for an ISO code; see [CountryCodes.fromCode]. */
fun fromCode(code: String?): Country = CountryCodes.fromCode(code)

private const val REGIONAL_INDICATOR_A = 0x1F1E6
