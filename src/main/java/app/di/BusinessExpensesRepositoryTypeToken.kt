package app.di

import app.repository.BusinessExpensesRepository
import app.stub.o_2

/**
 * Type token for BusinessExpensesRepository.
 */
internal class BusinessExpensesRepositoryTypeToken : o_2<BusinessExpensesRepository>()
