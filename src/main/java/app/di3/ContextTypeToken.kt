/*
 * Carries InfoPopupRepository as TypeToken's type argument, not a context type.
 */
package app.di3

import app.stub.TypeToken
import app.repository.InfoPopupRepository

class ContextTypeToken: TypeToken<InfoPopupRepository>()
