/*
 * Builds a DisableOdometerPrompts instance for a Kodein binding. The container calls invoke, which
 * resolves the get and update user settings use cases from the direct container and passes them to
 * the constructor. Both lookups use a null tag, so they match only untagged bindings.
 */
package app.di3

import app.domain.usersettings.DisableOdometerPrompts
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import app.stub.TypeToken
import org.kodein.type.typeToken

internal object DataSourcePairProvider : Function1<NoArgBindingDI<*>, DisableOdometerPrompts> {
    // Type tokens that keep the generic type for the container lookups below.
    class GetUserSettingsToken : TypeToken<GetUserSettingsUseCase>()
    class UpdateUserSettingsToken : TypeToken<UpdateUserSettingsUseCase>()

    override fun invoke(provider: NoArgBindingDI<*>): DisableOdometerPrompts {
        /**
         * The result is cast at once, so a binding of another type fails here with
         * ClassCastException before the second lookup runs.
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
        return DisableOdometerPrompts(getUserSettingsUseCase, updateUserSettingsUseCase)
    }
}
