package app.di3

import app.favourites.data.AuthRepository
import app.stub.o_2

/**
 * The type argument is AuthRepository from app.favourites.data.
 */
class FileTypeToken: o_2<AuthRepository>()
