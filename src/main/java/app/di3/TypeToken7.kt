/*
 * Subclass capturing SyncTagsOrFetchDefault as its generic superclass type argument.
 */
package app.di3

import app.usecase.tags.SyncTagsOrFetchDefault
import app.stub.TypeToken

internal class TypeToken7 : TypeToken<SyncTagsOrFetchDefault>()
