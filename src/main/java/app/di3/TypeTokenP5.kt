/*
 * Holds SignIn from app.user.usecase as its type argument, kept at runtime.
 */
package app.di3

import app.user.usecase.SignIn
import app.stub.TypeToken

class TypeTokenP5 : TypeToken<SignIn>()
