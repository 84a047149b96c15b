/*
 * Records UpsertTagUseCase as a TypeToken argument kept past erasure.
 */
package app.di3

import app.usecase.tags.UpsertTagUseCase
import app.stub.TypeToken

class TypeTokenQa : TypeToken<UpsertTagUseCase>()
