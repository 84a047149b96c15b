package app.di3

import app.repository.InMemoryInfoPopupRepository
import app.stub.o_2

/**
 * Subclass fixes InMemoryInfoPopupRepository, the concrete class, as its supertype type argument.
 */
class InMemoryInfoPopupRepositoryToken : o_2<InMemoryInfoPopupRepository>()
