package app.di3

import app.repository.InMemoryBusinessKmUsagesRepository
import app.stub.o_2

/**
 * Same type that SchedulerProvider builds with its no-argument constructor.
 */
class DispatcherTypeToken : o_2<InMemoryBusinessKmUsagesRepository>()
