/*
 * Its generic superclass records CreateTag as a lookup type.
 */
package app.di3

import app.usecase.tags.CreateTag
import app.stub.TypeToken

class DependencyTokenE7 : TypeToken<CreateTag>()
