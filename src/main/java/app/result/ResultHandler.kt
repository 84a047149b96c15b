package app.result

import coil.request.ImageResult as LoadResult

interface ResultHandler {

    fun handle()

    interface HandlerFactory {

        fun create(target: DrawableHost, result: LoadResult): ResultHandler

        companion object {
            @JvmField
            val DEFAULT: HandlerFactory = ResultDispatcher.DispatcherFactory()
        }
    }
}
