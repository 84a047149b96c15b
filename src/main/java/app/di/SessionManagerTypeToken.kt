package app.di

import app.datastore2.SessionManager
import app.stub.o_2

/**
 * Subclassing keeps the SessionManager type argument, which a plain instance erases.
 */
class SessionManagerTypeToken : o_2<SessionManager>()
