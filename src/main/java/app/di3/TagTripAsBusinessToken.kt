package app.di3

import app.usecase.tags.TagTripAsBusiness
import app.stub.o_2

// Type token for resolving TagTripAsBusiness from the container.
@Suppress("unused")
class TagTripAsBusinessToken : o_2<TagTripAsBusiness>()
