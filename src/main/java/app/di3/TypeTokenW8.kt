/*
 * Subclass capturing InfoPopupProvider as its generic superclass type argument.
 */
package app.di3

import infopopup.InfoPopupProvider
import app.stub.TypeToken

internal class TypeTokenW8 : TypeToken<InfoPopupProvider>()
