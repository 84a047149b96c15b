package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import evviTor.EnableEvviTor
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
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
            d_2(typeToken(ReportFormatTypeToken().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java),
            null
        ) as GetUserSettingsUseCase,
        di.directDI.Instance(
            d_2(
                typeToken(ReportBuilderTypeToken().superType) as JVMTypeToken<UpdateUserSettingsUseCase>,
                UpdateUserSettingsUseCase::class.java
            ),
            null
        ) as UpdateUserSettingsUseCase
    )

    class ReportFormatTypeToken : o_2<GetUserSettingsUseCase>()

    class ReportBuilderTypeToken : o_2<UpdateUserSettingsUseCase>()

}
