package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.o_2

/**
 * Same type argument, ObserveUserSession, as AuthTokenProviderTypeToken.
 */
class ExportDocumentTypeToken : o_2<ObserveUserSession>()
