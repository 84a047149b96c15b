package app.di

import data.location.AndroidLocationSearchRepository
import app.stub.o_2

/**
 * Subclassing keeps the AndroidLocationSearchRepository type argument, which a plain instance
 * would erase.
 */
class AndroidLocationSearchRepositoryTypeToken : o_2<AndroidLocationSearchRepository>()
