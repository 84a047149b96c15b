/*
 * A subclass pins InMemoryInfoPopupRepository, the concrete class, as the TypeToken argument.
 */
package app.di3

import app.repository.InMemoryInfoPopupRepository
import app.stub.TypeToken

class InMemoryInfoPopupRepositoryToken : TypeToken<InMemoryInfoPopupRepository>()
