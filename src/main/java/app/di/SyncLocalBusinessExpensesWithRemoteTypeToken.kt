/*
 * Empty subclass recording SyncLocalBusinessExpensesWithRemote in its generic TypeToken supertype.
 */
package app.di

import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import app.stub.TypeToken

class SyncLocalBusinessExpensesWithRemoteTypeToken : TypeToken<SyncLocalBusinessExpensesWithRemote>()
