package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.o_2

/**
 * The type argument is UserCredentialsRepository from app.credentials.
 */
class AuthTypeToken: o_2<UserCredentialsRepository>()
