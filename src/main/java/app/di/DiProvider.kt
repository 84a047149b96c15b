package app.di

import org.kodein.di.bindings.NoArgBindingDI

/**
 * What a provider binding's creator receives: its [directDI][NoArgBindingDI.directDI] answers the
 * lookups of the instances it builds from.
 */
typealias DiProvider = NoArgBindingDI<out Any>
