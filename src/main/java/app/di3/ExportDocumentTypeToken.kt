/*
 * Fixes ObserveUserSession as TypeToken's type argument; declares nothing else.
 */
package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.TypeToken

class ExportDocumentTypeToken : TypeToken<ObserveUserSession>()
