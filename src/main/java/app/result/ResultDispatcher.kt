/*
 * Passes the drawable from a Coil image result to a DrawableHost. A success result goes to
 * onAnimationStart and an error result goes to onAnimationUnregistered. DispatcherFactory builds a
 * new dispatcher for each target and result, and it is the default HandlerFactory.
 */
package app.result

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ResultDispatcher(private val target: DrawableHost, private val result: ImageResult) : ResultHandler {

    /**
     * Any ImageResult that is neither success nor error is ignored and never reaches the host.
     */
    override fun handle() {
        if (result is SuccessResult) {
            target.onAnimationStart(result.drawable)
        } else if (result is ErrorResult) {
            target.onAnimationUnregistered(result.drawable)
        }
    }

    class DispatcherFactory : ResultHandler.HandlerFactory {

        override fun create(target: DrawableHost, result: ImageResult): ResultHandler =
            ResultDispatcher(target, result)

        /**
         * The factory has no state, so any two instances count as equal. hashCode agrees with this
         * by using the class's hash.
         */
        override fun equals(other: Any?) = other is DispatcherFactory

        override fun hashCode() = DispatcherFactory::class.java.hashCode()
    }
}
