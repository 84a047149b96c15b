/*
 * Keeps trend snapshots in memory as timestamp–TrendsDomain pairs in a BehaviorSubject. save
 * pushes a pair onto it, and observe replays the latest pair to each new subscriber, then every
 * later one.
 */
package app.trends2

import java.util.Date
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import trends.domain.TrendsDomain

class RxTrendsStore : TrendsStore {

    private val subject = BehaviorSubject.create<Pair<Date, TrendsDomain>>()

    override fun save(timeStamp: Date, trends: TrendsDomain): Completable {
        // Nothing is emitted until the returned Completable is subscribed, and the emission then
        // runs on an io thread.
        return Completable.fromAction {
            subject.onNext(timeStamp to trends)
        }.subscribeOn(Schedulers.io())
    }

    override fun observe(): Observable<Pair<Date, TrendsDomain>> =
        subject.subscribeOn(Schedulers.io())
}
