package app.di3

import app.repository.BusinessKmUsagesRepository
import app.stub.o_2

// Type token for resolving BusinessKmUsagesRepository from the container.
@Suppress("unused")
class BusinessKmUsagesRepositoryToken : o_2<BusinessKmUsagesRepository>()
