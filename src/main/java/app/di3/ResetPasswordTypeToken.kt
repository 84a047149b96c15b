/*
 * Subclass that captures ResetPassword as its generic superclass type argument.
 */
package app.di3

import co.miteno.domain.usecase.user.ResetPassword
import app.stub.TypeToken

internal class ResetPasswordTypeToken : TypeToken<ResetPassword>()
