/*
 * Lets callers that cannot suspend run the fetch for one trip id, blocking until it finishes.
 */
package trip

import kotlinx.coroutines.runBlocking
import ixdavex.FetchIxdaVex

fun fetchIxdaVexJava(
    fetchIxdaVex: FetchIxdaVex,
    tripId: String
) {
    runBlocking {
        fetchIxdaVex.invoke(tripId)
    }
}
