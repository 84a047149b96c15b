package app.di

import kotlinx.serialization.json.Json
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Creates the Json of the API payloads ("API_SERIALIZATION"): unknown keys are skipped, lenient
 * input is read, and nulls are left out of what is written.
 */
internal object JsonFactory : (NoArgBindingDI<out Any>) -> Json {
    override fun invoke(di: NoArgBindingDI<out Any>): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }
}
