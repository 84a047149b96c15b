package app.di

import app.stub.TypeToken
import kotlinx.serialization.json.Json

/**
 * Subclassing keeps the Json type argument, which a plain instance would erase.
 */
class JsonTypeToken : TypeToken<Json>()
