package app.di3

import evviTor.EnableEvviTor
import app.stub.TypeToken

/**
 * A named subclass keeps EnableEvviTor recorded despite generic type erasure.
 */
public class EnableEvviTorToken : TypeToken<EnableEvviTor>()
