package app.di

import app.datastore2.SessionManager
import app.stub.o_2

/**
 * Same type argument as SessionManagerTypeToken; either yields SessionManager.
 */
class SessionManagerTypeToken2 : o_2<SessionManager>()
