package app.di3

import app.stub.o_2
import selectedFilter.RefreshLastRefreshedDate

/**
 * A named subclass preserves RefreshLastRefreshedDate as its generic superclass argument.
 */
class TypeTokenPa :o_2<RefreshLastRefreshedDate>()
