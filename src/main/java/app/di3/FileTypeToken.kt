/*
 * Carries app.favourites.data.AuthRepository as TypeToken's argument for UserUseCaseProvider2.
 */
package app.di3

import app.favourites.data.AuthRepository
import app.stub.TypeToken

class FileTypeToken: TypeToken<AuthRepository>()
