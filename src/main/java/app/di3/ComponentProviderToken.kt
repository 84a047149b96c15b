/*
 * Its generic superclass records SyncTimeRepositoryContract for ComponentProvider's lookup.
 */
package app.di3

import app.repository.SyncTimeRepositoryContract
import app.stub.TypeToken

class ComponentProviderToken : TypeToken<SyncTimeRepositoryContract>()
