package app.di3

import co.miteno.domain.usecase.user.ResetPassword
import app.stub.o_2

/**
 * Being a subclass keeps ResetPassword in its generic superclass signature.
 */
internal class ResetPasswordTypeToken : o_2<ResetPassword>()
