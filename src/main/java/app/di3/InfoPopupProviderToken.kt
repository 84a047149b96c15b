/*
 * A named subclass records InfoPopupProvider as its generic superclass argument.
 */
package app.di3

import infopopup.InfoPopupProvider
import app.stub.TypeToken

class InfoPopupProviderToken : TypeToken<InfoPopupProvider>()
