package app.di3

import app.stub.o_2
import app.session.UserSessionInitializer

/**
 * Keeps the full Set<UserSessionInitializer> type, element type included.
 */
class SetTypeToken: o_2<Set<UserSessionInitializer>>()
