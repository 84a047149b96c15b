package app.remote

import app.di.AppModule
import org.kodein.di.DI

/**
 * Hands LazyDI the application's container, read only when the first lookup runs.
 */
object DefaultDiProvider : () -> DI {
    override fun invoke(): DI = AppModule.getDependencies()
}
