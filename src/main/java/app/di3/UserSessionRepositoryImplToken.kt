/*
 * Pins the UserSessionRepositoryImpl class itself as the TypeToken argument.
 */
package app.di3

import app.repository.UserSessionRepositoryImpl
import app.stub.TypeToken

class UserSessionRepositoryImplToken : TypeToken<UserSessionRepositoryImpl>()
