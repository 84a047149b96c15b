package app.di

import app.repository.BusinessExpensesRepository
import app.stub.TypeToken

/**
 * Type token for BusinessExpensesRepository.
 */
internal class BusinessExpensesRepositoryTypeToken : TypeToken<BusinessExpensesRepository>()
