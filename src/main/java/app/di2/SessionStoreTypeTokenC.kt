package app.di2

import app.receipt.PendingExpenseSource
import app.stub.o_2

/**
 * Typed PendingExpenseSource; the name does not describe the type.
 */
class SessionStoreTypeTokenC : o_2<PendingExpenseSource>()
