/*
 * Keeps UpsertLocationTag from app.locationtag2 in the generic superclass signature.
 */
package app.di3

import app.locationtag2.UpsertLocationTag
import app.stub.TypeToken

class TypeTokenQ3 : TypeToken<UpsertLocationTag>()
