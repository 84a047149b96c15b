/*
 * Declares the Kodein module that wires up the trends store and the fetch and observe use cases.
 */
package trends

import app.trends2.RxTrendsStore
import app.trends2.TrendsStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import trends2.FetchTrends
import trends2.ObserveTrends

object TrendsModule {

    private val module = DI.Module("Trends Module") {

        // Singleton scope means every consumer shares one RxTrendsStore.
        bind<TrendsStore>() with singleton {
            RxTrendsStore()
        }

        // Provider scope builds a new FetchTrends on each request, with its dependencies resolved
        // by type.
        bind<FetchTrends>() with provider {
            FetchTrends(instance(), instance())
        }

        bind<ObserveTrends>() with provider {
            ObserveTrends(instance())
        }
    }

    fun getModule(): DI.Module {
        return module
    }
}
