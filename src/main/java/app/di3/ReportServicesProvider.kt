package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import evviTor.EnableEvviTor
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object ReportServicesProvider : Function1<NoArgBindingDI<out Any>, EnableEvviTor> {
    /**
     * Getter, then updater, in EnableEvviTor's constructor order. The types differ, so the
     * compiler rejects a misordered list; a null or mistyped result from Instance still throws at its
     * cast.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): EnableEvviTor = EnableEvviTor(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(ReportFormatTypeToken().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java),
            null
        ) as GetUserSettingsUseCase,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(ReportBuilderTypeToken().superType) as JVMTypeToken<UpdateUserSettingsUseCase>,
                UpdateUserSettingsUseCase::class.java
            ),
            null
        ) as UpdateUserSettingsUseCase
    )

    class ReportFormatTypeToken : TypeToken<GetUserSettingsUseCase>()

    class ReportBuilderTypeToken : TypeToken<UpdateUserSettingsUseCase>()

}
