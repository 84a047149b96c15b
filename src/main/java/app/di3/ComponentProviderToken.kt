package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.o_2

/**
 * Records SyncTimeRepositoryContract for ComponentProvider, and must stay the interface type it
 * casts to.
 */
class ComponentProviderToken : o_2<SyncTimeRepositoryContract>()
