package country

import java.util.Locale

/**
 * Converts a [Country] to and from its ISO 3166 alpha-2 code (as stored and sent to the server)
 * and its English name (as listed in the profile screen's country picker).
 */
object CountryCodes {
    private val known: List<Pair<String, Country>> = listOf(
        "AU" to Country.Australia,
        "CA" to Country.Canada,
        "NZ" to Country.NewZealand,
        "GB" to Country.UnitedKingdom,
        "US" to Country.UnitedStates,
    )

    /** An unknown or empty code gives an [Country.OtherCountry] that keeps it. */
    fun fromCode(code: String?): Country {
        val normalized = code.orEmpty().trim().uppercase(Locale.ROOT)
        return known.firstOrNull { it.first == normalized }?.second ?: Country.OtherCountry(normalized)
    }

    fun toCode(country: Country): String = when (country) {
        is Country.OtherCountry -> country.code
        else -> known.first { it.second == country }.first
    }

    /** English name of the country, e.g. "New Zealand"; "Other" for an other-country without code. */
    fun toName(country: Country): String {
        val code = toCode(country)
        if (code.isEmpty()) return OTHER_NAME
        return Locale("", code).getDisplayCountry(Locale.ENGLISH).ifEmpty { code }
    }

    /** Inverse of [toName]; a name that matches no ISO country gives an other-country without code. */
    fun fromName(name: String?): Country {
        val wanted = name.orEmpty().trim()
        val code = Locale.getISOCountries().firstOrNull {
            Locale("", it).getDisplayCountry(Locale.ENGLISH).equals(wanted, ignoreCase = true)
        }
        return if (code == null) Country.OtherCountry("") else fromCode(code)
    }

    private const val OTHER_NAME = "Other"
}
