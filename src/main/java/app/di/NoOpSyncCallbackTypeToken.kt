package app.di

import app.sync.NoOpSyncCallback
import app.stub.o_2

/**
 * Type token for NoOpSyncCallback.
 */
internal class NoOpSyncCallbackTypeToken : o_2<NoOpSyncCallback>()
