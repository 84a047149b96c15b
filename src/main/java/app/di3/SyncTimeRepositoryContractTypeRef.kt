package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.o_2

/**
 * Fixes o_2's type argument to SyncTimeRepositoryContract, kept past erasure by subclassing.
 */
class SyncTimeRepositoryContractTypeRef : o_2<SyncTimeRepositoryContract>()
