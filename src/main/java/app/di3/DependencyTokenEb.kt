/*
 * Its generic superclass records CreateLocationTag as a lookup type.
 */
package app.di3

import app.locationtag2.CreateLocationTag
import app.stub.TypeToken

class DependencyTokenEb : TypeToken<CreateLocationTag>()
