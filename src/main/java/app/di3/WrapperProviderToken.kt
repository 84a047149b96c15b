/*
 * Its generic superclass records InfoPopupRepository for WrapperProvider's lookup.
 */
package app.di3

import app.repository.InfoPopupRepository
import app.stub.TypeToken

class WrapperProviderToken : TypeToken<InfoPopupRepository>()
