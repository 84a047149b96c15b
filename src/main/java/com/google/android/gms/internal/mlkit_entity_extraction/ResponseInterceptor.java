/*
 * Interceptor that holds each HTTP request until release is called, first publishing the call's
 * socket timeout and connection to its Waiter and waking any thread waiting on the Waiter's lock.
 * After release it lets a RequestHandler body rewrite the request, proceeds, and stores the
 * response and its final URL on the Waiter under the same lock.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;
import java.io.InterruptedIOException;

final class ResponseInterceptor implements Http.Interceptor {
    final Waiter owner;
    private boolean ready;

    ResponseInterceptor(final Waiter outer) {
        this.owner = outer;
    }

    @Override
    public final Http.Response intercept(final Http.Interceptor.Chain chain) throws IOException {
        Http.Request request = chain.request();
        synchronized (Waiter.getLock(this.owner)) {
            // Marks the exchange unfinished and wakes waiters so they see the new timeout and
            // connection.
            this.owner.finished = false;
            this.owner.timeout = chain.call().socket().timeout();
            this.owner.connection = chain.call().connection();
            Waiter.getLock(this.owner).notifyAll();
            try {
                // Loops around wait to absorb spurious wakeups; ready is set only by release and
                // never reset, so later requests pass straight through.
                do {
                    if (this.ready) {
                        break;
                    }
                    Waiter.getLock(this.owner).wait();
                } while (true);
            } catch (final InterruptedException ex) {
                // Restores the interrupt flag before converting to InterruptedIOException, the
                // IOException form that intercept can throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }
        if (request.body() instanceof RequestHandler) {
            request = ((RequestHandler) request.body()).rewrite(request);
        }
        final Http.Response proceed = chain.proceed(request);
        synchronized (Waiter.getLock(this.owner)) {
            this.owner.response = proceed;
            this.owner.url = proceed.request().url().value();
            return proceed;
        }
    }

    public final void release() {
        synchronized (Waiter.getLock(this.owner)) {
            this.ready = true;
            Waiter.getLock(this.owner).notifyAll();
        }
    }
}
