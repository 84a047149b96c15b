/*
 * Routes a TripFragment's lifecycle events to its handlers: on each ON_START it calls
 * refreshAdapter, once per event when a logger is supplied.
 */
package co.miteno.miteno.ui.main.trip;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TripFragment_LifecycleAdapter implements GeneratedAdapter {
    final TripFragment fragment;

    TripFragment_LifecycleAdapter(TripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made with onAny true are ignored, so only the specific ON_START pass triggers the
        // refresh.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("refreshAdapter", 1)) {
                    this.fragment.refreshAdapter();
                }
            }
        }
    }
}
