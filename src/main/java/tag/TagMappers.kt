package tag

import app.business.ExpenseBusiness
import app.tags.TagDomain

/**
 * Selection and business flags come from the caller. If several businesses share a name, the first
 * declared wins.
 */
public fun TagDomain.toTagUiModel(selected: Boolean, isBusiness: Boolean): TagUiModel {
    return TagUiModel(
        id = id,
        name = name,
        type = type,
        selected = selected,
        isBusiness = isBusiness,
        // A tag whose name matches a known business (case-insensitive) is linked to it
        businessPartner = ExpenseBusiness.values().find { it.businessName.lowercase() == name.lowercase() }
    )
}
