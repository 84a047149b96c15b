package app.di

import analytics.AndroidAnalytics
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Creates the analytics logger (Firebase Analytics through AndroidAnalytics).
 */
internal object SimpleBindingFactory : (j_2<out Any>) -> AndroidAnalytics {
    override fun invoke(di: j_2<out Any>): AndroidAnalytics = AndroidAnalytics()
}
