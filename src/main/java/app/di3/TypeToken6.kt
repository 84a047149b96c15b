package app.di3

import app.stub.TypeToken
import elriro.ObserveGaldeRix

/**
 * Being a subclass keeps ObserveGaldeRix in its generic superclass signature.
 */
internal class TypeToken6 : TypeToken<ObserveGaldeRix>()
