package app.di3

import app.repository.BusinessKmUsagesRepository
import app.stub.TypeToken

// Type token for resolving BusinessKmUsagesRepository from the container.
@Suppress("unused")
class BusinessKmUsagesRepositoryToken : TypeToken<BusinessKmUsagesRepository>()
