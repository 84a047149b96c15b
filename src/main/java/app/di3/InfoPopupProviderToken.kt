package app.di3

import infopopup.InfoPopupProvider
import app.stub.o_2

/**
 * Subclass records InfoPopupProvider as the supertype's type argument in class metadata.
 */
class InfoPopupProviderToken : o_2<InfoPopupProvider>()
