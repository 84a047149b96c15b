package app.di2

import org.kodein.di.DI

/**
 * The expenses feature's bindings (add-expense view model, receipt scanning, the pending expense's
 * holders and use cases), as written in [DiModule].
 */
object ExpensesModule {
    @get:JvmName("publicModule")
    val publicModule = DI.Module(name = "Expenses Module", init = DiModule)

    fun getPublicModule(): DI.Module = publicModule
}
