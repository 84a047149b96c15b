package app.data.local

import co.miteno.data.sqldelight.entity.UserUnitsEntity
import country.Country
import com.squareup.sqldelight.ColumnAdapter

/**
 * The nullable fields are phone, plan, bondedVehicleId and ralleTraId. userSettings is held
 * as a plain String.
 */
data class UserEntity(
    val id: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val phone: String?,

    val country: Country,
    val plan: String?,
    val publicVisibility: Boolean,

    val units: UserUnitsEntity,
    val bondedVehicleId: String?,
    val userSettings: String,
    val ralleTraId: String?,
    val businessSoundEnabled: Boolean,
    val clientTagsEnabled: Boolean,
    val purposeTagsEnabled: Boolean
) {
    /**
     * trimMargin strips everything up to and including each '|' and drops the blank first and last
     * lines, so the output starts at "UserEntity [".
     */
    override fun toString() = """
  |UserEntity [
  |  id: $id
  |  firstname: $firstname
  |  lastname: $lastname
  |  email: $email
  |  phone: $phone
  |  country: $country
  |  plan: $plan
  |  publicVisibility: $publicVisibility
  |  units: $units
  |  bondedVehicleId: $bondedVehicleId
  |  userSettings: $userSettings
  |  ralleTraId: $ralleTraId
  |  businessSoundEnabled: $businessSoundEnabled
  |  clientTagsEnabled: $clientTagsEnabled
  |  purposeTagsEnabled: $purposeTagsEnabled
  |]
  """.trimMargin()

    /**
     * Holds an ColumnAdapter paired with String for country and for units only. The other fields take none.
     */
    class Adapter(
        val countryAdapter: ColumnAdapter<Country, String>,
        val unitsAdapter: ColumnAdapter<UserUnitsEntity, String>
    )
}
