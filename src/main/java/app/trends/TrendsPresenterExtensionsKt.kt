/*
 * Wraps coroutine use cases for Java callers: trend fetching as an RxJava Completable, and tags as
 * a blocking call that returns the names of general tags.
 */
@file:JvmName("TrendsPresenterExtensionsKt")

package app.trends

import app.tags.TagType
import app.usecase.tags.ObserveTags
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxCompletable
import trends2.FetchTrends
import trends2.TrendRequestModel

fun fetchTrendsJava(fetchTrends: FetchTrends, tempRequestModel: TrendRequestModel): Completable {
    // Nothing runs until subscription; the suspend call then runs on the io scheduler and its
    // errors arrive as onError.
    return rxCompletable {
        fetchTrends(tempRequestModel)
    }
            .subscribeOn(Schedulers.io())
}

fun getGeneralTagsJava(observeTags: ObserveTags): List<String> {
    return runBlocking {
        // Blocks the caller until the first emission, and a null emission becomes an empty list.
        val tags = observeTags().first() ?: emptyList()

        tags
                .filter { it.type == TagType.General }
                .map { it.name }
    }
}
