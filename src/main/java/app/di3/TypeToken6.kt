package app.di3

import app.stub.o_2
import elriro.ObserveGaldeRix

/**
 * Being a subclass keeps ObserveGaldeRix in its generic superclass signature.
 */
internal class TypeToken6 : o_2<ObserveGaldeRix>()
