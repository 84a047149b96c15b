package app.di3

import app.locationtag2.UpsertLocationTag
import app.stub.o_2

/**
 * A named subclass keeps UpsertLocationTag in its generic superclass at runtime.
 */
class TypeTokenQ3 : o_2<UpsertLocationTag>()
