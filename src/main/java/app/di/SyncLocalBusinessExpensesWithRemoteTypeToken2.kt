/*
 * Distinct class declaring the same type argument as SyncLocalBusinessExpensesWithRemoteTypeToken.
 */
package app.di

import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import app.stub.TypeToken

class SyncLocalBusinessExpensesWithRemoteTypeToken2 : TypeToken<SyncLocalBusinessExpensesWithRemote>()
