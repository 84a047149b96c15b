package units

/**
 * One row of the units screen: the setting's label, the options offered (in the order of that
 * unit's enum) and the index of the chosen option, which the row's spinner updates.
 */
class UnitItem(
    @JvmField val label: String,
    @JvmField val options: Array<String>,
    @JvmField var selected: Int,
)
