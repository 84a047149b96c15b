/*
 * Fixes InMemoryBusinessKmUsagesRepository as TypeToken's type argument; declares nothing else.
 */
package app.di3

import app.repository.InMemoryBusinessKmUsagesRepository
import app.stub.TypeToken

class DispatcherTypeToken : TypeToken<InMemoryBusinessKmUsagesRepository>()
