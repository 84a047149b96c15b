/*
 * The TagRepository key for ObserveTagsProvider's first constructor argument.
 */
package app.di3

import app.tags2.TagRepository
import app.stub.TypeToken

class ObserveTagsProviderTokenFirst : TypeToken<TagRepository>()
