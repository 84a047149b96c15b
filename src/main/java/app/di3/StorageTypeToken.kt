/*
 * Carries DisableClientTags as TypeToken's argument, not a storage type.
 */
package app.di3

import app.stub.TypeToken
import app.usecase.tags.DisableClientTags

class StorageTypeToken: TypeToken<DisableClientTags>()
