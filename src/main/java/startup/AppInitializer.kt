package startup

/**
 * Work that runs once when the application starts, before any screen needs it. Each one is added
 * to the DI set of initializers; [StartupManager] runs them.
 */
interface AppInitializer {
    fun initialize()
}
