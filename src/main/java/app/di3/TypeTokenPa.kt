/*
 * Captures RefreshLastRefreshedDate from selectedFilter so reflection can recover it.
 */
package app.di3

import app.stub.TypeToken
import selectedFilter.RefreshLastRefreshedDate

class TypeTokenPa :TypeToken<RefreshLastRefreshedDate>()
