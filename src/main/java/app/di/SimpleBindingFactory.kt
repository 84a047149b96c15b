package app.di

import analytics.AndroidAnalytics
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates the analytics logger (Firebase Analytics through AndroidAnalytics).
 */
internal object SimpleBindingFactory : (NoArgBindingDI<out Any>) -> AndroidAnalytics {
    override fun invoke(di: NoArgBindingDI<out Any>): AndroidAnalytics = AndroidAnalytics()
}
