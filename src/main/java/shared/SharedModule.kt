package shared

import app.di3.DomainDiModule
import org.kodein.di.DI

/**
 * The platform-independent domain bindings (use cases, session and stores), as written in
 * [DomainDiModule].
 */
object SharedModule {
    private val module = DI.Module(name = "Shared Module", init = DomainDiModule())

    fun getModule(): DI.Module = module
}
