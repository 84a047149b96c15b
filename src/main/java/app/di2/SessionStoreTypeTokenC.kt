/*
 * Type token whose generic argument is PendingExpenseSource, kept at runtime in the subclass
 * signature.
 */
package app.di2

import app.receipt.PendingExpenseSource
import app.stub.TypeToken

class SessionStoreTypeTokenC : TypeToken<PendingExpenseSource>()
