/*
 * Carries ResourcesProvider, not a user store, for UserStateProvider's third lookup.
 */
package app.di3

import app.stub.TypeToken
import app.resources.ResourcesProvider

class UserStoreTypeToken: TypeToken<ResourcesProvider>()
