package app.di3

import app.usecase.tags.UpsertTagUseCase
import app.stub.o_2

/**
 * UpsertTagUseCase survives erasure here through this class's declared generic superclass.
 */
class TypeTokenQa : o_2<UpsertTagUseCase>()
