package app.section

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id of a row in a settings list. Ids are objects, compared by identity, and parcelable so
 * list state survives process death. [Enum] ids open a screen of their own.
 */
abstract class ItemBase : Parcelable {

    /** Ids of rows that open another settings screen (see CompatActivityNavigation.createSettingIntent). */
    abstract class Enum : ItemBase()

    /** Section headers. */
    sealed class Header : ItemBase() {
        @Parcelize object Title : Header()
    }

    /** Trip settings toggles. */
    sealed class VolumeUnit : ItemBase() {
        @Parcelize object EvviTor : VolumeUnit()
        @Parcelize object AskToConfirm : VolumeUnit()
        @Parcelize object HideVeryShort : VolumeUnit()
    }

    /** Rows of one vehicle's business settings. */
    sealed class VehicleSettings : ItemBase() {
        @Parcelize object LogType : VehicleSettings()
        @Parcelize object RateKm : VehicleSettings()
        @Parcelize object MaxClaimable : VehicleSettings()
        @Parcelize object MaxClaimableValue : VehicleSettings()
        @Parcelize object BusinessAutoTagging : VehicleSettings()
        @Parcelize object BusinessTracking : VehicleSettings()
    }

    /** Connection troubleshooting rows; Support opens the support pages. */
    sealed class FuelUnit : Enum() {
        @Parcelize object Litres : FuelUnit()
        @Parcelize object Gallons : FuelUnit()
        @Parcelize object Support : FuelUnit()
    }

    /** Battery optimisation state rows of the connection troubleshooting screen. */
    sealed class WeightUnit : ItemBase() {
        @Parcelize object Kilograms : WeightUnit()
        @Parcelize object Pounds : WeightUnit()
    }

    /** Clickable rows of a vehicle's business settings. */
    sealed class Ids : ItemBase() {
        @Parcelize object SelectBusinessExpensesMethod : Ids()
        @Parcelize object Rate : Ids()
        @Parcelize object MaxClaimable : Ids()
        @Parcelize object MaxClaimable2 : Ids()
        @Parcelize object BusinessTracking : Ids()
        @Parcelize object RulesBasedTagging : Ids()
    }

    /** Toggles and links of the business (WelvaNex) settings. */
    sealed class Setting : ItemBase() {
        @Parcelize object TaggingSound : Setting()
        @Parcelize object PurposeTags : Setting()
        @Parcelize object ClientTags : Setting()
        @Parcelize object DataExport : Setting()
    }
}
