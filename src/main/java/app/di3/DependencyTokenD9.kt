package app.di3

import co.miteno.domain.usecase.user.SignUp
import app.stub.o_2

/**
 * Its superclass signature keeps SignUp, which erasure would otherwise drop.
 */
class DependencyTokenD9 : o_2<SignUp>()
