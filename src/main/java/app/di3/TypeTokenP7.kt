/*
 * Captures CreateBusinessTag, the same type ProviderR resolves untagged, readable at runtime.
 */
package app.di3

import app.usecase.tags.CreateBusinessTag
import app.stub.TypeToken

class TypeTokenP7 : TypeToken<CreateBusinessTag>()
