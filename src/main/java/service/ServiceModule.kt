package service

import network.ServiceFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

/**
 * The factories of the backend services: one over the signed-in Retrofit, and one tagged
 * "WITHOUT_AUTH" over the Retrofit without credentials, for calls made before signing in.
 */
object ServiceModule {
    private val module = DI.Module(name = "Service Module") {
        bind<ServiceFactory>() with singleton { ServiceFactory(instance<Retrofit>()) }
        bind<ServiceFactory>(tag = "WITHOUT_AUTH") with singleton {
            ServiceFactory(instance<Retrofit>(tag = "WITHOUT_AUTH"))
        }
    }

    fun getModule(): DI.Module = module
}
