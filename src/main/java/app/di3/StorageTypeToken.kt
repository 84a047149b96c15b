package app.di3

import app.stub.o_2
import app.usecase.tags.DisableClientTags

/**
 * The type argument is DisableClientTags from app.usecase.tags.
 */
class StorageTypeToken: o_2<DisableClientTags>()
