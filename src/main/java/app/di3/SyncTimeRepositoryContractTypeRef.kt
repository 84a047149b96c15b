package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to SyncTimeRepositoryContract, kept past erasure by subclassing.
 */
class SyncTimeRepositoryContractTypeRef : TypeToken<SyncTimeRepositoryContract>()
