/*
 * Names a TypeToken subclass whose fixed type argument is EnableClientTags.
 */
package app.di3

import app.stub.TypeToken
import app.usecase.tags.EnableClientTags

public class EnableClientTagsToken : TypeToken<EnableClientTags>()
