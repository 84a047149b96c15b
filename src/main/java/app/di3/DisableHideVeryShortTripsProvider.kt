/*
 * Supplies DisableHideVeryShortTrips to the container. Invoke resolves the user settings read and
 * update use cases through generic type tokens, with no tag, and hands both to the constructor in
 * that order.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken
import evviTor.DisableHideVeryShortTrips

internal object DisableHideVeryShortTripsProvider : Function1<NoArgBindingDI<*>, DisableHideVeryShortTrips> {
    // Type tokens that keep the generic type for the container lookups below.
    class GetUserSettingsToken : TypeToken<GetUserSettingsUseCase>()
    class UpdateUserSettingsToken : TypeToken<UpdateUserSettingsUseCase>()

    override fun invoke(provider: NoArgBindingDI<*>): DisableHideVeryShortTrips {
        /**
         * Each lookup pairs the token's superType with the raw class, and the returned value is
         * cast straight away to the expected use case type.
         */
        val getUserSettingsUseCase =
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(GetUserSettingsToken().superType),
                    GetUserSettingsUseCase::class.java
                ),
                null
            ) as GetUserSettingsUseCase
        val updateUserSettingsUseCase =
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(UpdateUserSettingsToken().superType),
                    UpdateUserSettingsUseCase::class.java
                ),
                null
            ) as UpdateUserSettingsUseCase
        /**
         * Construction happens only after both lookups and casts have succeeded.
         */
        return DisableHideVeryShortTrips(getUserSettingsUseCase, updateUserSettingsUseCase)
    }
}
