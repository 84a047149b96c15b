package app.di

import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import app.stub.o_2

/**
 * Same type argument as SyncLocalBusinessExpensesWithRemoteTypeToken; either yields that type.
 */
class SyncLocalBusinessExpensesWithRemoteTypeToken2 : o_2<SyncLocalBusinessExpensesWithRemote>()
