package app.paging

import kotlinx.coroutines.flow.Flow as h_2

/**
 * Because T is out, a source of a subtype can stand in for a source of a supertype.
 */
interface CountedFlowSource<out T : Any> {

    val count: Int

    fun flow(): h_2<T>
}
