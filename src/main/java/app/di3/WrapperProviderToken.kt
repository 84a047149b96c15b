package app.di3

import app.repository.InfoPopupRepository
import app.stub.o_2

/**
 * Records InfoPopupRepository for the single lookup in WrapperProvider, and must match that cast.
 */
class WrapperProviderToken : o_2<InfoPopupRepository>()
