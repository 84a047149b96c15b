/*
 * Empty subclass whose generic supertype retains SessionManager for reflective type lookup.
 */
package app.di

import app.datastore2.SessionManager
import app.stub.TypeToken

class SessionManagerTypeToken : TypeToken<SessionManager>()
