/*
 * Names a TypeToken subclass whose fixed type argument is SyncTagsOrFetchDefault.
 */
package app.di3

import app.stub.TypeToken
import app.usecase.tags.SyncTagsOrFetchDefault

public class SyncTagsOrFetchDefaultToken : TypeToken<SyncTagsOrFetchDefault>()
