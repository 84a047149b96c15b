package app.di3

import app.stub.o_2
import selectedFilter.RefreshLastRefreshedDate

/**
 * Fixes o_2's type argument to RefreshLastRefreshedDate; the subclass keeps it past erasure.
 */
class RefreshLastRefreshedDateTypeRef : o_2<RefreshLastRefreshedDate>()
