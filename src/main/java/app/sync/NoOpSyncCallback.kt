package app.sync

import app.operationqueue.SyncCallback

// No-op implementation
class NoOpSyncCallback : SyncCallback
