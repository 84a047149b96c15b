package app.di2

import expenses.usecase.UploadExpenseAttachment
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

/**
 * The expenses feature's bindings (add-expense view model, receipt scanning, the pending expense's
 * holders and use cases), as written in [DiModule], and the attachment upload over the two
 * attachment stores that [TypeCaptureAccountA] and [TypeCaptureAccountB] name.
 */
object ExpensesModule {
    @get:JvmName("publicModule")
    val publicModule = DI.Module(name = "Expenses Module") {
        DiModule(this)
        bind<UploadExpenseAttachment>() with provider {
            UploadExpenseAttachment(
                directDI.Instance(TypeCaptureAccountA().typeToken, null),
                directDI.Instance(TypeCaptureAccountB().typeToken, null),
            )
        }
    }

    fun getPublicModule(): DI.Module = publicModule
}
