/*
 * Its generic superclass records DeleteLocationTag as a lookup type.
 */
package app.di3

import app.locationtag2.DeleteLocationTag
import app.stub.TypeToken

class DependencyTokenCb : TypeToken<DeleteLocationTag>()
