package app.di3

import app.health.SystemHealthHolder
import app.stub.TypeToken

/**
 * A named subclass keeps SystemHealthHolder recorded despite generic type erasure.
 */
public class SystemHealthHolderToken : TypeToken<SystemHealthHolder>()
