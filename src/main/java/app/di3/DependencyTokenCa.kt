package app.di3

import app.stub.o_2
import elriro.ObserveGaldeRix

/**
 * Its superclass signature keeps ObserveGaldeRix, which erasure would otherwise drop.
 */
class DependencyTokenCa : o_2<ObserveGaldeRix>()
