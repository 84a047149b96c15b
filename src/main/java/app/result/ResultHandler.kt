package app.result

import load.LoadResult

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
