package app.di3

import app.health.SystemHealthHolder
import app.stub.TypeToken

/**
 * Subclass fixes SystemHealthHolder as the generic superclass argument for runtime lookup.
 * A named subclass keeps SystemHealthHolder recorded despite generic type erasure.
 */
class SystemHealthHolderToken : TypeToken<SystemHealthHolder>()
