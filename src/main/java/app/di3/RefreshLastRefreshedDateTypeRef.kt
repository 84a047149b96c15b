package app.di3

import app.stub.TypeToken
import selectedFilter.RefreshLastRefreshedDate

/**
 * Fixes TypeToken's type argument to RefreshLastRefreshedDate; the subclass keeps it past erasure.
 */
class RefreshLastRefreshedDateTypeRef : TypeToken<RefreshLastRefreshedDate>()
