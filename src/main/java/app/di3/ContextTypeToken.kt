package app.di3

import app.stub.o_2
import app.repository.InfoPopupRepository

/**
 * The type argument is InfoPopupRepository, whatever the class name says.
 */
class ContextTypeToken: o_2<InfoPopupRepository>()
