/*
 * Fixes CreateBusinessTag as the type argument, which is recorded in the class's generic
 * superclass.
 */
package app.di3

import app.usecase.tags.CreateBusinessTag
import app.stub.TypeToken

class CreateBusinessTagToken : TypeToken<CreateBusinessTag>()
