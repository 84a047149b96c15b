/*
 * Pairs a Flow of non-null items with an Int count exposed alongside it.
 */
package app.paging

import kotlinx.coroutines.flow.Flow

interface CountedFlowSource<out T : Any> {

    val count: Int

    fun flow(): Flow<T>
}
