package app.di

import app.sync.NoOpSyncCallback
import app.stub.TypeToken

/**
 * Type token for NoOpSyncCallback.
 */
internal class NoOpSyncCallbackTypeToken : TypeToken<NoOpSyncCallback>()
