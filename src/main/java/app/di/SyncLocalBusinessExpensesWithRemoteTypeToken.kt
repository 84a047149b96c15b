package app.di

import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import app.stub.o_2

/**
 * Subclassing keeps the SyncLocalBusinessExpensesWithRemote type argument, which a plain instance
 * erases.
 */
class SyncLocalBusinessExpensesWithRemoteTypeToken : o_2<SyncLocalBusinessExpensesWithRemote>()
