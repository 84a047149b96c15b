/*
 * Empty subclass keeping AndroidLocationSearchRepository readable from its generic supertype at
 * runtime.
 */
package app.di

import data.location.AndroidLocationSearchRepository
import app.stub.TypeToken

class AndroidLocationSearchRepositoryTypeToken : TypeToken<AndroidLocationSearchRepository>()
