/*
 * Builds the vehicle business settings screen as a list of sections. It rebuilds the list whenever
 * the selected vehicle, the selected business expense or the expense items list emits. Unit and
 * currency preferences are read from the UnitPreferences singleton inside the combine block. A
 * preference change therefore shows only after one of the three flows emits again. The first
 * section depends on the mileage rate method. A rules tagging section always follows, and a
 * business tracking section is added only when a vehicle is selected.
 */
package welvaNex.usecase

import app.ble.device.VehicleData
import app.concurrent.UnitConverter
import app.domain.model.MileageRateType
import app.extensions.convertIf
import app.framework.AndroidResourceProvider
import app.location2.UnitPreferences
import app.network.parseCurrency
import app.section.ItemBase
import app.section.ListItem
import app.section.SettingsSection
import business.expenses.ObserveBusinessExpenseItems
import co.miteno.miteno.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ObserveVehicleSettings(
    private val observeSelectedVehicle: ObserveSelectedVehicle,
    private val observeSelectedBusinessExpense: ObserveSelectedBusinessExpense,
    private val resourcesProvider: AndroidResourceProvider,
    private val observeBusinessExpensesItems: ObserveBusinessExpenseItems
) {
    fun observeSettings(): Flow<List<SettingsSection>> {

        return combine(
            observeSelectedVehicle.invoke(), observeSelectedBusinessExpense.invoke(), observeBusinessExpensesItems.observeItems()
        ) { selectedVehicle, businessExpenseDomain, businessExpensesItems ->
            val rateKmUnit = if (UnitPreferences.getInstance().distanceUnit == VehicleData.DistanceUnit.miles) {
                // The unit label suffixes both the rate and the max distance strings, so both
                // follow the distance preference.
                resourcesProvider.formatString(R.string.business_settings_mi_unit)
            } else {
                resourcesProvider.formatString(R.string.business_settings_km_unit)
            }

            // The currency preference goes through its string form and parseCurrency to get the
            // symbol shown before the rate.
            val currencySymbol = UnitPreferences.getInstance().currency.toString().parseCurrency().symbol
            // The rate goes through displayDistanceToKilometres before formatting to two decimals.
            // The result reads as symbol, value, then a slash and the unit label. The format uses
            // the default locale, so the decimal separator can vary.
            val rateKm = "$currencySymbol ${
                "%.2f".format(UnitConverter.displayDistanceToKilometres(businessExpenseDomain.rateKm))
            }/${rateKmUnit}"
            // The max distance is stored in kilometres and converted with toDisplayDistance before
            // formatting to two decimals with the unit label.
            val maxDistance =
                "${"%.2f".format(UnitConverter.toDisplayDistance(businessExpenseDomain.maxDistanceKms))} $rateKmUnit"


            // The list is mutable so the later sections can be appended, giving two sections, or
            // three when a vehicle is selected.
            val listSections = mutableListOf(
                SettingsSection(

                    items = (listOf<ListItem>(
                        ListItem.Property.Input(
                            id = ItemBase.Ids.SelectBusinessExpensesMethod,
                            displayName = resourcesProvider.formatString(R.string.log_type),
                            displayValue = businessExpensesItems.find {
                                // The shown method name comes from the expense item whose id
                                // equals the method. With no match the display value is an empty
                                // string, while value still holds the method text.
                                it.id == businessExpenseDomain.method
                            }?.shortName ?: "",
                            value = businessExpenseDomain.method.toString()
                        )
                    ) + when (businessExpenseDomain.method) {
                        // Only the custom method gets editable inputs: a rate input and a max
                        // claimable toggle whose group holds the max distance input. Every other
                        // method gets read-only text, and logbook shows a fixed label instead of
                        // the rate. For standard rate, convertIf also receives a max claimable
                        // text row.
                        MileageRateType.CUSTOM -> listOf(
                            ListItem.Property.Input(
                                ItemBase.Ids.Rate,
                                resourcesProvider.formatString(R.string.rate_km),
                                rateKm,
                                value = businessExpenseDomain.rateKm,
                            ),
                            ListItem.ToggleGroup(
                                toggle = ListItem.Property.Toggle(
                                    ItemBase.Ids.MaxClaimable2,
                                    resourcesProvider.formatString(R.string.max_claimable),
                                    value = businessExpenseDomain.maximumEnabled,
                                ),
                                properties = listOf(
                                    ListItem.Property.Input(
                                        ItemBase.Ids.MaxClaimable,
                                        resourcesProvider.formatString(R.string.max_claimable_value),
                                        maxDistance,
                                        value = businessExpenseDomain.maxDistanceKms
                                    )
                                )
                            )
                        )
                        else -> listOf(
                            ListItem.Property.Text(
                                ItemBase.Ids.Rate,
                                resourcesProvider.formatString(R.string.rate_km),
                                if (businessExpenseDomain.method == MileageRateType.ATO_LOGBOOK) resourcesProvider.formatString(
                                    R.string.rate_km_ato_logbook
                                ) else rateKm
                            ),
                        ).convertIf(
                            businessExpenseDomain.method == MileageRateType.ATO_STANDARD_RATE,
                            ListItem.Property.Text(
                                ItemBase.Ids.MaxClaimable,
                                resourcesProvider.formatString(R.string.max_claimable_value),
                                maxDistance
                            )
                        )
                    }).toList()
                )
            )
            // Added for every method, with an empty title.
            listSections.add(
                SettingsSection(
                    items = listOf(
                        ListItem.Property.Clickable(
                            id = ItemBase.Ids.RulesBasedTagging,
                            displayName = resourcesProvider.formatString(R.string.rules_based_tagging_vehicle_business_screen_business_autotagging),
                            description = resourcesProvider.formatString(R.string.rules_based_tagging_vehicle_business_screen_info)
                        )
                    ), title = ""
                )
            )
            // The business tracking toggle reflects the vehicle's own flag, so it appears only
            // when a vehicle is selected.
            selectedVehicle?.let {
                listSections.add(
                    SettingsSection(
                        items = listOf(
                            ListItem.Property.Toggle(
                                id = ItemBase.Ids.BusinessTracking,
                                displayName = resourcesProvider.formatString(R.string.business_tracking),
                                value = selectedVehicle.businessTrackingEnabled,
                                description = resourcesProvider.formatString(R.string.business_tracking_descrption)
                            )
                        ), title = ""
                    )
                )
            }
            // The mutable list itself is emitted as this combination's value.
            listSections
        }

    }

    companion object

}
