/*
 * Its generic superclass records SyncTimeRepositoryContract for TripleProvider's third lookup.
 */
package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.TypeToken

class TripleProviderTokenC : TypeToken<SyncTimeRepositoryContract>()
