package app.di3

import evviTor.DisableEvviTor
import app.stub.TypeToken

/**
 * A named subclass keeps DisableEvviTor recorded despite generic type erasure.
 */
public class DisableEvviTorToken : TypeToken<DisableEvviTor>()
