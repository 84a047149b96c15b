package app.net2;

import java.util.concurrent.TimeUnit;

import app.functional.Function;
import logging.Logger2;
import app.reactive.Observable2;

public class RetryWithDelay implements Function<Observable2<? extends Throwable>, Observable2<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Kept per instance and never reset, so one instance counts throwables across every stream it
     * is applied to.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable2<?> apply(Observable2<? extends Throwable> observable2) {
        return observable2
                .l(new Function<Throwable, Observable2<?>>() {
                    @Override
                    public Observable2<?> apply(final Throwable throwable) {
                        Logger2.d("RetryWithDelay apply");
                        // The count is incremented before the check, so with maxRetries 3 the
                        // first two throwables take the delay branch and the third is passed on.
                        if (++retryCount < maxRetries) {
                            Logger2.d("RetryWithDelay retryCount%s", retryCount);
                            return Observable2.w(delayMillis,
                                    TimeUnit.MILLISECONDS);
                        }

                        Logger2.d("RetryWithDelay error");
                        // Max retries hit. Just pass the error along.
                        return Observable2.i(throwable);
                    }
                });
    }
}
