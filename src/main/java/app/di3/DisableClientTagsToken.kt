package app.di3

import app.usecase.tags.DisableClientTags
import app.stub.o_2

/**
 * The supertype argument DisableClientTags survives erasure through this subclass.
 */
class DisableClientTagsToken : o_2<DisableClientTags>()
