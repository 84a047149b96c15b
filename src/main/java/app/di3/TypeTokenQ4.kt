/*
 * Records DisablePurposeTags as a TypeToken argument that survives erasure.
 */
package app.di3

import app.usecase.tags.DisablePurposeTags
import app.stub.TypeToken

class TypeTokenQ4 : TypeToken<DisablePurposeTags>()
