/*
 * Subclass whose superType carries app.favourites.data's UserRepository as TypeToken's argument.
 */
package app.di3

import app.favourites.data.UserRepository
import app.stub.TypeToken

class DataUserRepositoryTypeRef : TypeToken<UserRepository>()
