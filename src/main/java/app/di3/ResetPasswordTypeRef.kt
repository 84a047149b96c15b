package app.di3

import co.miteno.domain.usecase.user.ResetPassword
import app.stub.o_2

/**
 * Fixes o_2's type argument to ResetPassword; the subclass keeps it past erasure.
 */
class ResetPasswordTypeRef : o_2<ResetPassword>()
