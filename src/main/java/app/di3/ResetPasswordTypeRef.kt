package app.di3

import co.miteno.domain.usecase.user.ResetPassword
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to ResetPassword; the subclass keeps it past erasure.
 */
class ResetPasswordTypeRef : TypeToken<ResetPassword>()
