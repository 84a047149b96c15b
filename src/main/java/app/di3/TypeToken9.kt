/*
 * Subclass capturing FetchUserTags as its generic superclass type argument.
 */
package app.di3

import app.usecase.tags.FetchUserTags
import app.stub.TypeToken

internal class TypeToken9 : TypeToken<FetchUserTags>()
