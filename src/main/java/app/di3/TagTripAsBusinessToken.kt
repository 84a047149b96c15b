package app.di3

import app.usecase.tags.TagTripAsBusiness
import app.stub.TypeToken

// Type token for resolving TagTripAsBusiness from the container.
@Suppress("unused")
class TagTripAsBusinessToken : TypeToken<TagTripAsBusiness>()
