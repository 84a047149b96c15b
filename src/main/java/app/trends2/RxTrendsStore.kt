package app.trends2

import java.util.Date
import ov.Completable
import ov.Observable
import pw.Schedulers
import trends.domain.TrendsDomain

class RxTrendsStore : TrendsStore {

    private val subject = qw.a_2.create<Pair<Date, TrendsDomain>>()

    override fun save(timeStamp: Date, trends: TrendsDomain): Completable {
        // Nothing is pushed until the returned Completable is subscribed, and the push then runs
        // on the io scheduler.
        return Completable.fromAction {
            subject.onNext(timeStamp to trends)
        }.subscribeOn(Schedulers.io())
    }

    override fun observe(): Observable<Pair<Date, TrendsDomain>> =
        subject.subscribeOn(Schedulers.io())
}
