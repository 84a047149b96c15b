/*
 * Handler in the shape Flowable.retryWhen takes. Each upstream error becomes either a timer, which
 * triggers a resubscription after a fixed delay, or that same error, which ends the stream.
 */
package app.net2;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import logging.Logger2;

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors over the instance's whole life and is never reset, so one instance spends its
     * retry budget once across every subscription that uses it.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> observable2) {
        return observable2
                .flatMap(new Function<Throwable, Flowable<?>>() {
                    @Override
                    public Flowable<?> apply(final Throwable throwable) {
                        Logger2.d("RetryWithDelay apply");
                        // The increment comes before the check, so maxRetries counts all attempts:
                        // with 3, the first two errors are retried and the third is passed on.
                        if (++retryCount < maxRetries) {
                            Logger2.d("RetryWithDelay retryCount%s", retryCount);
                            return Flowable.timer(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }

                        Logger2.d("RetryWithDelay error");
                        // Max retries hit. Just pass the error along.
                        return Flowable.error(throwable);
                    }
                });
    }
}
