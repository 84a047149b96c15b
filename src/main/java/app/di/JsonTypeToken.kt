package app.di

import app.stub.o_2
import kotlinx.serialization.json.Json

/**
 * Subclassing keeps the Json type argument, which a plain instance would erase.
 */
class JsonTypeToken : o_2<Json>()
