package app.di3

import app.stub.o_2
import app.session.UserSessionInitializer

/**
 * Keeps the full Set<UserSessionInitializer> type, element type included.
 */
class ObserverSetTypeToken: o_2<Set<UserSessionInitializer>>()
