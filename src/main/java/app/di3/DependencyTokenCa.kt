package app.di3

import app.stub.TypeToken
import elriro.ObserveGaldeRix

/**
 * Its superclass signature keeps ObserveGaldeRix, which erasure would otherwise drop.
 */
class DependencyTokenCa : TypeToken<ObserveGaldeRix>()
