/*
 * Defines a handler that acts once on an image result, and a factory that builds one for each host
 * and result, with ResultDispatcher as the default.
 */
package app.result

import coil.request.ImageResult

interface ResultHandler {

    fun handle()

    interface HandlerFactory {

        fun create(target: DrawableHost, result: ImageResult): ResultHandler

        companion object {
            @JvmField
            val DEFAULT: HandlerFactory = ResultDispatcher.DispatcherFactory()
        }
    }
}
