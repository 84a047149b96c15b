/*
 * Captures app.tags2.TagRepository; TypeTokenR1B captures the identical type in a separate class.
 */
package app.di3

import app.tags2.TagRepository
import app.stub.TypeToken

class TypeTokenR1A : TypeToken<TagRepository>()
