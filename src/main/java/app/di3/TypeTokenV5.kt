package app.di3

import app.user.usecase.UpdateUserUseCase
import app.stub.o_2

/**
 * Being a subclass keeps UpdateUserUseCase in its generic superclass signature.
 */
internal class TypeTokenV5 : o_2<UpdateUserUseCase>()
