/*
 * Names a TypeToken subclass whose fixed type argument is FetchUserTags.
 */
package app.di3

import app.stub.TypeToken
import app.usecase.tags.FetchUserTags

public class FetchUserTagsToken : TypeToken<FetchUserTags>()
