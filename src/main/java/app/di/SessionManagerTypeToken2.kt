/*
 * Distinct class declaring the same SessionManager type argument as SessionManagerTypeToken.
 */
package app.di

import app.datastore2.SessionManager
import app.stub.TypeToken

class SessionManagerTypeToken2 : TypeToken<SessionManager>()
