package app.di3

import infopopup.InfoPopupProvider
import app.stub.o_2

/**
 * Being a subclass keeps InfoPopupProvider in its generic superclass signature.
 */
internal class TypeTokenW8 : o_2<InfoPopupProvider>()
