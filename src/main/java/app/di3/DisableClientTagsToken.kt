/*
 * A concrete subclass, so DisableClientTags stays readable from the generic superclass at runtime.
 */
package app.di3

import app.usecase.tags.DisableClientTags
import app.stub.TypeToken

class DisableClientTagsToken : TypeToken<DisableClientTags>()
