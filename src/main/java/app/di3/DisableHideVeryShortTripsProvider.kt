package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.o_2
import org.kodein.type.typeToken
import evviTor.DisableHideVeryShortTrips

/**
 * Builds DisableHideVeryShortTrips from the settings read and write use cases, both resolved from
 * the container without a tag.
 */
internal object DisableHideVeryShortTripsProvider : Function1<NoArgBindingDI<*>, DisableHideVeryShortTrips> {
    // Type tokens that keep the generic type for the container lookups below.
    class GetUserSettingsToken : o_2<GetUserSettingsUseCase>()
    class UpdateUserSettingsToken : o_2<UpdateUserSettingsUseCase>()

    override fun invoke(provider: NoArgBindingDI<*>): DisableHideVeryShortTrips {
        /**
         * The cast throws ClassCastException if the container returns a different type for this
         * key.
         */
        val getUserSettingsUseCase =
            provider.directDI.Instance(
                d_2(
                    typeToken(GetUserSettingsToken().superType),
                    GetUserSettingsUseCase::class.java
                ),
                null
            ) as GetUserSettingsUseCase
        val updateUserSettingsUseCase =
            provider.directDI.Instance(
                d_2(
                    typeToken(UpdateUserSettingsToken().superType),
                    UpdateUserSettingsUseCase::class.java
                ),
                null
            ) as UpdateUserSettingsUseCase
        return DisableHideVeryShortTrips(getUserSettingsUseCase, updateUserSettingsUseCase)
    }
}
