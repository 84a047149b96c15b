/*
 * Runs isoline calculations on a native router from a background thread and reports each result to
 * one listener. calculateIsoline checks its arguments and calls startCalculation, which refuses
 * with INVALID_OPERATION while running is set or a listener is still held. Otherwise it stores the
 * listener, sets running and starts a thread that calls calculateIsolineNative.
 * calculateIsolineFinished wraps the native results and passes them to dispatchResult, which calls
 * the listener either directly or on the UI thread, depending on MapSettings; running is cleared
 * after that. A new calculation can start only once both running and listener have been reset.
 */
package com.nokia.maps;

import com.here.android.mpa.isoline.Isoline;
import com.here.android.mpa.isoline.IsolineError;
import com.here.android.mpa.isoline.IsolinePlan;
import com.here.android.mpa.isoline.IsolineRouter;
import com.nokia.maps.annotation.HybridPlus;
import com.nokia.maps.annotation.HybridPlusNative;

import java.util.ArrayList;

/**
 * A class for calculating isoline routes.
 */
@HybridPlus
public class IsolineRouterImpl extends BaseNativeObject {
    @HybridPlusNative
    private IsolineRouterImpl(long isolineRouterNative) {
        this.nativeptr = isolineRouterNative;
    }

    public static void setFactories(ImplLookup<IsolineRouter, IsolineRouterImpl> implLookup, WrapperFactory<IsolineRouter, IsolineRouterImpl> wrapperFactory) {
    }

    private native void calculateIsolineNative(IsolinePlanImpl plan);

    public synchronized native void cancelNative();

    private native void createIsolineRouterNative();

    private native void destroyIsolineRouterNative();

    /**
     * Every read and write of running happens inside a synchronized method, so the object monitor
     * guards it.
     */
    private boolean running = false;
    /**
     * Volatile because notifyFinished may run on the UI thread as a posted Runnable, outside the
     * monitor that guards the other fields.
     */
    private volatile IsolineRouter.Listener listener = null;

    /**
     * Basic native constructor
     */
    public IsolineRouterImpl() {
        createIsolineRouterNative();
    }

    private synchronized IsolineError startCalculation(IsolinePlan plan, final IsolineRouter.Listener listener) {
        /*
         * Check precondition
         */
        final IsolineError ret;
        if (running) {
            /*
             * A calculation is already running -> Error
             */
            ret = IsolineError.INVALID_OPERATION;
        } else if (this.listener != null) {
            /*
             * A listener is still pending -> Error
             */
            ret = IsolineError.INVALID_OPERATION;
        } else {
            this.listener = listener;
            this.listener.hashCode();
            running = true;
            final IsolinePlanImpl isolinePlanImpl = IsolinePlanImpl.getImpl(plan);

            // The native call runs on its own thread so calculateIsoline returns at once; results
            // come back through calculateIsolineFinished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    calculateIsolineNative(isolinePlanImpl);
                }
            }).start();

            ret = IsolineError.NONE;
        }

        return ret;
    }

    /**
     * Isoline calculation routine finished.
     */
    @HybridPlusNative
    synchronized void calculateIsolineFinished(int error, boolean isTunnelsUsed, final IsolineImpl[] resultsNative) {
        // The native error id is mapped through IsolineError.fromId; a null results array yields
        // an empty list rather than null.
        final IsolineError isolineError = IsolineError.fromId(error);
        final ArrayList<Isoline> results = new ArrayList<Isoline>();
        if (resultsNative != null) {
            for (IsolineImpl isolineImpl : resultsNative) {
                results.add(IsolineImpl.create(isolineImpl));
            }
        }

        // Dispatch happens before running is cleared. With direct dispatch, a calculateIsoline
        // call made from inside the callback is therefore refused with INVALID_OPERATION.
        dispatchResult(isolineError, results);
        running = false;
    }

    /**
     * Cancels an ongoing isoline calculation.
     */
    public synchronized void cancel() {
        // With no calculation running, cancel does nothing and cancelNative is not called.
        if (running) {
            cancelNative();
        }
    }

    @Override
    protected void finalize() {
        if (nativeptr != 0) {
            destroyIsolineRouterNative();
        }
    }

    /**
     * Returns current connectivity.
     *
     * @return Returns connectivity.
     */
    public synchronized IsolineRouter.Connectivity getConnectivity() {
        IsolineRouter.Connectivity connectivity;
        // Native value 1 maps to OFFLINE and 2 to ONLINE; any other value maps to DEFAULT.
        switch (getConnectivityNative()) {
            case 1:
                connectivity = IsolineRouter.Connectivity.OFFLINE;
                break;
            case 2:
                connectivity = IsolineRouter.Connectivity.ONLINE;
                break;
            default:
                connectivity = IsolineRouter.Connectivity.DEFAULT;
                break;
        }

        return connectivity;
    }

    /**
     * @return true if an isoline calculation is running, else false.
     */
    public synchronized boolean isCalculating() {
        return running;
    }

    /**
     * Calculates an isoline with given plan.
     *
     * @param plan     Defines starting coordinates and Isoline routing parameters.
     * @param listener Callback to notify the caller about the results.
     */
    public synchronized void calculateIsoline(IsolinePlan plan, IsolineRouter.Listener listener) {
        Preconditions.checkNotNull(plan, "Plan shouldn't be null");
        Preconditions.checkNotNull(listener, "Listener shouldn't be null");

        // A refused start still reports to the listener, with an empty list and the error, using
        // the same direct-or-UI-thread choice as dispatchResult. The refused listener is never
        // stored, so any pending listener stays in place.
        final IsolineError error = startCalculation(plan, listener);
        if (error != IsolineError.NONE) {
            final IsolineRouter.Listener refusedListener = listener;
            if (!MapSettings.isUiThreadDispatchEnabled()) {
                refusedListener.onCalculateIsolineFinished(new ArrayList<Isoline>(), error);
            } else {
                UiThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        refusedListener.onCalculateIsolineFinished(new ArrayList<Isoline>(), error);
                    }
                });
            }
        }
    }

    /**
     * Sets the connectivity used by the router.
     *
     * @param connectivity one of {@link IsolineRouter.Connectivity}
     */
    public synchronized void setConnectivity(IsolineRouter.Connectivity connectivity) {
        setConnectivityNative(connectivity.getValue());
    }

    /**
     * Returns current connectivity.
     *
     * @return Returns connectivity.
     * @see #setConnectivity(IsolineRouter.Connectivity)
     */
    private native int getConnectivityNative();

    private native void setConnectivityNative(int connectivity);

    /**
     * The field is read into a copy and cleared before the callback runs, so the callback no
     * longer counts as a pending listener. If the field is already null, the results are dropped.
     */
    private void notifyFinished(final IsolineError isolineError, final ArrayList<Isoline> results) {
        if (listener != null) {
            /*
             * Clean listener before invoking callback
             */
            final IsolineRouter.Listener listenerCopy = this.listener;
            this.listener = null;

            listenerCopy.onCalculateIsolineFinished(results, isolineError);
        }
    }

    /**
     * With UI dispatch enabled, the callback runs later, after calculateIsolineFinished has
     * cleared running. Otherwise it runs inside that synchronized method while running is still
     * true.
     */
    private void dispatchResult(final IsolineError isolineError, final ArrayList<Isoline> results) {
        if (!MapSettings.isUiThreadDispatchEnabled()) {
            notifyFinished(isolineError, results);
        } else {
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    notifyFinished(isolineError, results);
                }
            });
        }
    }
}
