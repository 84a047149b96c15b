/*
 * Keeps SyncTimeRepository readable as this subclass's TypeToken type argument.
 */
package app.di3

import app.repository.SyncTimeRepository
import app.stub.TypeToken

class TypeTokenPb : TypeToken<SyncTimeRepository>()
