/*
 * Connects a native natural-language component to an Android app through one shared instance that
 * forwards calls to an engine and a deducer and fans their events out to typed listeners. The
 * static initialize checks its arguments and the native permission, then starts a worker thread
 * that loads resources. It then posts postInit to the main thread, which creates the native
 * object, the engine, the deducer and the event-slot handlers. Each EventSlot handler casts its
 * raw arguments and calls every listener in its own list. addListener fills those lists by
 * interface type. Deduced intentions go to intent listeners first and reach the engine only if the
 * combined reply is PROCEED; the static init state, instance and pending init listeners are
 * guarded by lock.
 */
package com.nokia.maps.nlp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.nlp.CollectionProvider;
import com.here.android.mpa.nlp.Error;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.nlp.Intention.Field;
import com.here.android.mpa.nlp.Intention.Value;
import com.here.android.mpa.nlp.Nlp;
import com.here.android.mpa.nlp.Nlp.Reply;
import com.here.android.mpa.nlp.Place;
import com.here.android.mpa.nlp.SpeechToTextProvider;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.BaseNativeObject;
import com.nokia.maps.annotation.HybridPlusNative;
import com.nokia.maps.EventSlot;
import com.nokia.maps.ImplAccessor;
import com.nokia.maps.Logger;
import com.nokia.maps.MainThreadPoster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@HybridPlusNative
public class NlpImpl extends BaseNativeObject {
    /**
     * Lifecycle of the shared instance. initialize moves it to EInitializing once the permission
     * check passes, and initHandler sets EInitialized on the first state event. Failed parameter,
     * resource or permission checks set EError or EErrorNlpNotPermitted.
     */
    public static enum InitState {
        ENotInitialized, EInitializing, EInitialized, EError, EErrorNlpNotPermitted
    }

    /**
     * Read without the lock by getInitState and by the fast path of initialize, so it can briefly
     * lag a write made under the lock.
     */
    static InitState initState = InitState.ENotInitialized;
    /**
     * Refreshed by readDebuggableFlag on every initialize call that gets a non-null map and
     * context.
     */
    private static boolean debuggable = false;
    /**
     * Guards creation of the instance in initialize, the worker body in initAsync and postInit.
     * Because of this, postInit cannot run until the worker thread has left its block.
     */
    static final Object lock = new Object();
    /**
     * Volatile so the unsynchronized null check in initialize sees a write made under the lock.
     * Every failure path sets it back to null so a later initialize starts over.
     */
    volatile static NlpImpl instance = null;
    /**
     * Initialization listeners that arrive while initialization is in progress.
     * notifyInitListeners calls and then clears them, so each one is told the result once.
     */
    private static CopyOnWriteArrayList<Object> initListeners = new CopyOnWriteArrayList<>();

    private static ImplAccessor<Nlp, NlpImpl> factory = null;
    /**
     * Volatile because postInit assigns it on the main thread while the public delegating methods
     * may read it from any thread. It stays null until postInit runs, and each delegating method
     * falls back to a default or does nothing while it is null.
     */
    private volatile NlpEngine engine = null;
    /**
     * Built in postInit with deductionHandler as its result handler. Until then, setOnline does
     * nothing, while isOnlineAllowed and dispatchTokens return their defaults.
     */
    private Deducer deducer = null;
    /**
     * One list per callback kind. A listener that implements several interfaces is stored in each
     * matching list. Handlers lock the list while iterating, and the copy-on-write list lets a
     * listener remove itself during a callback without breaking the loop.
     */
    private final CopyOnWriteArrayList<Nlp.ListenerBase> batteryLevelListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> clearListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> currentAddressListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> currentTimeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> intentListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> mapSchemeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> navigationListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> parameterListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> placeFocusListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> resetListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> removeFromRouteListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> routeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> routeResultsListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> searchListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> sendLocationListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> sendSmsListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> spareListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> speedListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> speedWarningListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> stringListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> trafficModeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> travelDistanceListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Nlp.ListenerBase> travelTimeListeners = new CopyOnWriteArrayList<>();

    /**
     * registerEventHandlers pairs these slots with the handlers below. The sender and argument
     * types each handler casts to are the contract for whatever fires that slot.
     */
    final EventSlot batteryLevelEvent = new EventSlot();
    final EventSlot clearEvent = new EventSlot();
    final EventSlot currentAddressEvent = new EventSlot();
    final EventSlot currentTimeEvent = new EventSlot();
    final EventSlot stateEvent = new EventSlot();
    final EventSlot mapSchemeEvent = new EventSlot();
    final EventSlot spareEventA = new EventSlot();
    final EventSlot parameterEvent = new EventSlot();
    final EventSlot placeFocusEvent = new EventSlot();
    final EventSlot removeFromRouteEvent = new EventSlot();
    final EventSlot resetEvent = new EventSlot();
    final EventSlot routeStartEvent = new EventSlot();
    final EventSlot routeCompleteEvent = new EventSlot();
    final EventSlot routeResultsEvent = new EventSlot();
    final EventSlot searchCompleteEvent = new EventSlot();
    final EventSlot searchStartCoordEvent = new EventSlot();
    final EventSlot searchStartFilterEvent = new EventSlot();
    final EventSlot searchStartStringEvent = new EventSlot();
    final EventSlot sendLocationEvent = new EventSlot();
    final EventSlot sendSmsEvent = new EventSlot();
    final EventSlot spareEventB = new EventSlot();
    final EventSlot spareEventC = new EventSlot();
    final EventSlot spareEventD = new EventSlot();
    final EventSlot spareEventE = new EventSlot();
    final EventSlot speedEvent = new EventSlot();
    final EventSlot speedWarningEvent = new EventSlot();
    final EventSlot navigationStartEvent = new EventSlot();
    final EventSlot navigationStopEvent = new EventSlot();
    final EventSlot stringEvent = new EventSlot();
    final EventSlot trafficModeEvent = new EventSlot();
    final EventSlot travelDistanceEvent = new EventSlot();
    final EventSlot travelTimeEvent = new EventSlot();

    /**
     * Expects an Error and an Integer. A null level would throw on unboxing before any listener is
     * called, and every listener gets the same pair.
     */
    private EventSlot.ThreeArgHandler batteryLevelHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object sender, Object nError, Object oBatteryLevel) {
            Error error = (Error)nError;
            int batteryLevel = (Integer)oBatteryLevel;

            synchronized (batteryLevelListeners) {
                for (final Nlp.ListenerBase listener : batteryLevelListeners) {
                    ((Nlp.OnBatteryLevelListener) listener).onBatteryLevel(error, batteryLevel);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * The argument decides which onClear overload is used. A Route calls onClear(route), an
     * ArrayList calls onClear(list), and anything else, including null, calls onClear().
     */
    private EventSlot.TwoArgHandler clearHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oRoute) {
            synchronized (clearListeners) {
                for (final Nlp.ListenerBase listener : clearListeners) {
                    if (oRoute instanceof Route) {
                        ((Nlp.OnClearListener) listener).onClear((Route)oRoute);
                    } else if (oRoute instanceof ArrayList) {
                        ((Nlp.OnClearListener) listener).onClear((ArrayList)oRoute);
                    } else {
                        ((Nlp.OnClearListener) listener).onClear();
                    }
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Passes the Error and Address to each current-address listener as received, without checking
     * either of them.
     */
    private EventSlot.ThreeArgHandler currentAddressHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object sender, Object oError, Object oAddress) {
            Error error = (Error)oError;
            Address address = (Address)oAddress;

            synchronized (currentAddressListeners) {
                for (final Nlp.ListenerBase listener : currentAddressListeners) {
                    ((Nlp.OnCurrentAddressListener) listener).onCurrentAddress(error, address);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * The time arrives as a String and is passed on unchanged, with its Error, to each listener.
     */
    private EventSlot.ThreeArgHandler currentTimeHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object sender, Object oError, Object oTime) {
            Error error = (Error)oError;
            String sTime = (String)oTime;

            synchronized (currentTimeListeners) {
                for (final Nlp.ListenerBase listener : currentTimeListeners) {
                    ((Nlp.OnCurrentTimeListener) listener).onCurrentTime(error, sTime);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Expects a Boolean. The StateChangeListeners here include initHandler, which postInit
     * registers, so the first state event also completes initialization.
     */
    private EventSlot.TwoArgBoolHandler stateHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oState) {
            boolean state = ((Boolean)oState).booleanValue();

            synchronized (stateListeners) {
                for (final Nlp.ListenerBase listener : stateListeners) {
                    ((StateChangeListener)listener).onStateChanged(state);
                }
            }

            return false;
        }
    };

    /**
     * Receives each deducer result. A null receiver or a result that is not IntentionData is
     * logged and dropped without reaching any listener or the engine.
     */
    private EventSlot.IntentionHandler deductionHandler = new EventSlot.IntentionHandler() {
        @Override
        public boolean handle(Object this_, Object result, Object input) {
            if (this_ == null) {
                return false;
            }

            if (result == null || !(result instanceof IntentionData)) {
                Logger.warning("here_nlp", "The result of NLP deduction must be Intention Object");
                return false;
            }

            IntentionData intention = (IntentionData)result;
            String errorMessage = null;
            // The input is attached before the error checks, so the engine and the listeners get
            // the originating input even when the intention has errors.
            engine.attachInput(input, intention);

            // With an ERROR field, the error values are joined with ", " into the sorry message,
            // so errors a and b become "a, b". Without ERROR but also without VENDOR, the
            // no-database message is used instead.
            if (intention.has(Field.ERROR)) {
                errorMessage = String.format(Strings.s_sorryCantUnderstand, TextUtils.join(", ", intention.get(Field.ERROR)));
            } else if (!intention.has(Intention.Field.VENDOR)) {
                errorMessage = Strings.s_itSeemsThereIsNoDbInstalled;
            }

            // The message is only logged and sent through the engine's messenger. Processing
            // continues, so listeners still see the faulty intention.
            if (errorMessage != null) {
                Logger.warning("here_nlp", errorMessage);
                engine.getMessenger().send(errorMessage);
            }

            // Listeners get an Intention converted from a new IntentionData built from the result.
            // The engine handles the original only if every listener together leaves the reply at
            // PROCEED.
            if (dispatchIntent(IntentionData.toIntention(new IntentionData(intention))) == Reply.PROCEED) {
                engine.handleIntention(intention);
            } else {
                Logger.info("here_nlp", "Intention is CONSUMED by the application");
            }

            return false;
        }
    };

    /**
     * Casts the argument to a String scheme name and passes it to each map-scheme listener.
     */
    private EventSlot.TwoArgHandler mapSchemeHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oMapScheme) {
            String mapScheme = (String)oMapScheme;

            synchronized (mapSchemeListeners) {
                for (final Nlp.ListenerBase listener : mapSchemeListeners) {
                    ((Nlp.OnMapSchemeChangedListener) listener).onMapSchemeChanged(mapScheme);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Unpacks a ParameterChange into its parameter, old value and new value for each listener. A
     * null change would throw before any listener is called.
     */
    private EventSlot.TwoArgBoolHandler parameterHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oChangedParameters) {
            NlpEngine.ParameterChange changedParameters = (NlpEngine.ParameterChange)oChangedParameters;

            synchronized (parameterListeners) {
                for (final Nlp.ListenerBase listener : parameterListeners) {
                    ((Nlp.OnParameterListener) listener).onParameterChanged(changedParameters.parameter, changedParameters.oldValue, changedParameters.newValue);
                }
            }

            return false;
        }
    };

    /**
     * Passes the focused PlaceLink, which may be null, to each listener.
     */
    private EventSlot.TwoArgHandler placeFocusHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oPlaceFocused) {
            PlaceLink placeFocused = (PlaceLink)oPlaceFocused;

            synchronized (placeFocusListeners) {
                for (final Nlp.ListenerBase listener : placeFocusListeners) {
                    ((Nlp.OnPlaceFocusChangedListener) listener).onPlaceFocusChanged(placeFocused);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * A null place is reported as FAILED, and listeners still get that null place. Any non-null
     * place is NONE.
     */
    private EventSlot.TwoArgHandler removeFromRouteHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oPlaceFocused) {
            PlaceLink placeFocused = (PlaceLink)oPlaceFocused;
            Error error = (placeFocused == null) ? Error.FAILED : Error.NONE;

            synchronized (removeFromRouteListeners) {
                for (final Nlp.ListenerBase listener : removeFromRouteListeners) {
                    ((Nlp.OnRemoveFromRouteListener) listener).onRemovedFromRoute(error, placeFocused);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * The argument is ignored, and each reset listener only gets onComplete.
     */
    private EventSlot.TwoArgHandler resetHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object nothing) {

            synchronized (resetListeners) {
                for (final Nlp.ListenerBase listener : resetListeners) {
                    ((Nlp.OnResetListener) listener).onComplete();
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Ignores its argument and signals onStart to each route listener.
     */
    private EventSlot.TwoArgBoolHandler routeStartHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object this_, Object parameter) {
            synchronized (routeListeners) {
                for (final Nlp.ListenerBase listener : routeListeners) {
                    ((Nlp.OnRouteListener) listener).onStart();
                }
            }

            return false;
        }
    };

    /**
     * The sender is the RouteResult. When it is null, listeners are not called at all. The primary
     * route comes from the result, and the route list comes from RouteResolver. A null list from
     * the resolver marks the call FAILED, and a missing summary gives a null label.
     */
    private EventSlot.TwoArgHandler routeCompleteHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object this_, Object event) {
            if (this_ == null) {
                return Reply.PROCEED;
            }
            // Class.cast throws ClassCastException if the sender is anything other than a
            // RouteResult.
            RouteResult resultM = RouteResult.class.cast(this_);
            Route route = resultM.getRoute();
            List<Route> routes = RouteResolver.resolve(resultM).getRoutes();
            PlaceSummary summary = resultM.getSummary();
            List<Place> waypoints = PlaceConverter.toPlaces(resultM.getWaypoints());
            Error error = (routes == null) ? Error.FAILED : Error.NONE;

            synchronized (routeListeners) {
                for (final Nlp.ListenerBase listener : routeListeners) {
                    ((Nlp.OnRouteListener) listener).onComplete(error, route, waypoints, (summary == null) ? null : summary.getLabel(), routes);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * A null Route is reported as FAILED with a null route, and any Route is NONE.
     */
    private EventSlot.TwoArgHandler routeResultsHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oResults) {
            Error error = (oResults == null) ? Error.FAILED : Error.NONE;
            Route results = (Route)oResults;

            synchronized (routeResultsListeners) {
                for (final Nlp.ListenerBase listener : routeResultsListeners) {
                    ((Nlp.OnRouteResultsAddedListener) listener).onRouteResultsAdded(error, results);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Passes the category filter and bounds to the filter overload of onStart.
     */
    private EventSlot.ThreeArgHandler searchStartFilterHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object this_, Object oFilter, Object oBounds) {

            synchronized (searchListeners) {
                for (final Nlp.ListenerBase listener : searchListeners) {
                    ((Nlp.OnSearchListener) listener).onStart((CategoryFilter)oFilter, (GeoBoundingBox)oBounds);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * The sender is the SearchEvent, and the two string arguments become the first and last names.
     * With no event, listeners get FAILED, an empty response and null links. Otherwise the event's
     * own links, response and error are used, so a non-null event can still report an error.
     */
    private EventSlot.ThreeArgHandler searchCompleteHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object this_, Object first, Object last) {
            SearchEvent searchEvent = (SearchEvent)this_;
            String firstName = (String)first;
            String lastName = (String)last;
            String response = "";
            Error error = (this_ == null) ? Error.FAILED : Error.NONE;
            List<PlaceLink> links = null;

            if (searchEvent != null) {
                links = searchEvent.getLinks();
                response = searchEvent.getResponse();
                error = searchEvent.getError();
            }

            synchronized (searchListeners) {
                for (final Nlp.ListenerBase listener : searchListeners) {
                    ((Nlp.OnSearchListener) listener).onComplete(error, response, firstName, lastName, links);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * The middle argument is ignored, and only the coordinate goes to the coordinate overload of
     * onStart.
     */
    private EventSlot.ThreeArgHandler searchStartCoordHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object this_, Object unused, Object oCoordinate) {

            synchronized (searchListeners) {
                for (final Nlp.ListenerBase listener : searchListeners) {
                    ((Nlp.OnSearchListener) listener).onStart((GeoCoordinate)oCoordinate);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Passes the query text and bounds to the string overload of onStart.
     */
    private EventSlot.ThreeArgHandler searchStartStringHandler = new EventSlot.ThreeArgHandler() {
        @Override
        public Object handle(Object this_, Object oQuery, Object oBounds) {

            synchronized (searchListeners) {
                for (final Nlp.ListenerBase listener : searchListeners) {
                    ((Nlp.OnSearchListener) listener).onStart((String)oQuery, (GeoBoundingBox)oBounds);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Unpacks a LocationEvent into its error, contact and location for each listener.
     */
    private EventSlot.TwoArgBoolHandler sendLocationHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oLocationEvent) {
            NlpEngine.LocationEvent locationEvent = (NlpEngine.LocationEvent)oLocationEvent;

            synchronized (sendLocationListeners) {
                for (final Nlp.ListenerBase listener : sendLocationListeners) {
                    ((Nlp.OnSendLocationListener) listener).onSendLocation(locationEvent.error, locationEvent.contact, locationEvent.location);
                }
            }

            return false;
        }
    };

    /**
     * Unpacks an SmsEvent into its error, contact and message for each listener.
     */
    private EventSlot.TwoArgBoolHandler sendSmsHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oSmsEvent) {
            NlpEngine.SmsEvent smsEvent = (NlpEngine.SmsEvent)oSmsEvent;

            synchronized (sendSmsListeners) {
                for (final Nlp.ListenerBase listener : sendSmsListeners) {
                    ((Nlp.OnSendSMSListener) listener).onSendSMS(smsEvent.error, smsEvent.contact, smsEvent.message);
                }
            }

            return false;
        }
    };

    /**
     * A negative speed means failure, so -1 is sent as FAILED with -1, while 0 and above are sent
     * as NONE with the value.
     */
    private EventSlot.TwoArgBoolHandler speedHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oSpeed) {
            int speed = ((Integer)oSpeed).intValue();
            Error error = (speed < 0) ? Error.FAILED : Error.NONE;

            synchronized (speedListeners) {
                for (final Nlp.ListenerBase listener : speedListeners) {
                    ((Nlp.OnSpeedListener) listener).onSpeed(error, speed);
                }
            }

            return false;
        }
    };

    /**
     * The slot carries the state and then the error, but listeners receive the error first and
     * then the state.
     */
    private EventSlot.ThreeArgBoolHandler speedWarningHandler = new EventSlot.ThreeArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oState, Object oError) {
            boolean state = ((Boolean)oState).booleanValue();
            Error error = (Error)oError;

            synchronized (speedWarningListeners) {
                for (final Nlp.ListenerBase listener : speedWarningListeners) {
                    ((Nlp.OnSpeedWarningSwitchListener) listener).onSpeedWarningSwitch(error, state);
                }
            }

            return false;
        }
    };

    /**
     * The sender is an optional RouteResult. Without it, listeners get the given error with null
     * routes, places and label. With it, the summary label is passed as the simulate string.
     */
    private EventSlot.TwoArgHandler navigationStartHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object sender, Object oError) {
            Error error = (Error)oError;
            RouteResult result = RouteResult.class.cast(sender);
            List<Route> routes = null;
            List<Place> places = null;
            String simulate = null;

            if (result != null) {
                routes = result.getRoutes();
                places = PlaceConverter.toPlaces(result.getWaypoints());
                PlaceSummary summary = result.getSummary();

                if (summary != null) {
                    simulate = summary.getLabel();
                }
            }

            synchronized (navigationListeners) {
                for (final Nlp.ListenerBase listener : navigationListeners) {
                    ((Nlp.OnNavigationListener) listener).onStart(error, routes, simulate, places);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Ignores both arguments and calls onStop on each navigation listener.
     */
    private EventSlot.TwoArgHandler navigationStopHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object this_, Object nothing) {
            synchronized (navigationListeners) {
                for (final Nlp.ListenerBase listener : navigationListeners) {
                    ((Nlp.OnNavigationListener) listener).onStop();
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Casts the argument to a String and hands it to each StringListener.
     */
    private EventSlot.TwoArgBoolHandler stringHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object this_, Object string) {
            synchronized (stringListeners) {
                for (final Nlp.ListenerBase listener : stringListeners) {
                    ((StringListener) listener).onStringReceived((String)string);
                }
            }

            return false;
        }
    };

    /**
     * Unpacks a TrafficEvent into its error, enabled flag and message.
     */
    private EventSlot.TwoArgHandler trafficModeHandler = new EventSlot.TwoArgHandler() {
        @Override
        public Object handle(Object this_, Object oTrafficEvent) {
            NlpEngine.TrafficEvent trafficEvent = (NlpEngine.TrafficEvent)oTrafficEvent;

            synchronized (trafficModeListeners) {
                for (final Nlp.ListenerBase listener : trafficModeListeners) {
                    ((Nlp.OnTrafficModeListener) listener).onTrafficMode(trafficEvent.error, trafficEvent.enabled, trafficEvent.message);
                }
            }

            return Reply.PROCEED;
        }
    };

    /**
     * Only a missing destination or a negative distance fails. For example, a null origin with a
     * destination and 1200 gives NONE with a null origin place, and a distance of -1 gives FAILED.
     */
    private EventSlot.TwoArgBoolHandler travelDistanceHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object sender, Object oTravelDistanceEvent) {
            NlpEngine.TravelDistanceEvent travelDistanceEvent = (NlpEngine.TravelDistanceEvent)oTravelDistanceEvent;
            PlaceSummary origin = travelDistanceEvent.origin;
            PlaceSummary destination = travelDistanceEvent.destination;
            int distance = travelDistanceEvent.distance;
            Place originPlace = (origin == null) ? null : origin.toPlace();
            Place destinationPlace = (destination == null) ? null : destination.toPlace();
            Error error = (destinationPlace == null || distance < 0) ? Error.FAILED : Error.NONE;

            synchronized (travelDistanceListeners) {
                for (final Nlp.ListenerBase listener : travelDistanceListeners) {
                    ((Nlp.OnTravelDistanceListener) listener).onTravelDistance(error, originPlace, destinationPlace, distance);
                }
            }

            return false;
        }
    };

    /**
     * Uses the same rule as the distance handler. A missing destination or a negative duration
     * gives FAILED, and a missing origin alone does not.
     */
    private EventSlot.TwoArgBoolHandler travelTimeHandler = new EventSlot.TwoArgBoolHandler() {
        @Override
        public boolean handle(Object this_, Object oTime) {
            NlpEngine.TravelTimeEvent travelTime = (NlpEngine.TravelTimeEvent)oTime;
            PlaceSummary origin = travelTime.origin;
            PlaceSummary destination = travelTime.destination;
            int duration = travelTime.duration;
            Place originPlace = (origin == null) ? null : origin.toPlace();
            Place destinationPlace = (destination == null) ? null : destination.toPlace();
            Error error = (destinationPlace == null || duration < 0) ? Error.FAILED : Error.NONE;

            synchronized (travelTimeListeners) {
                for (final Nlp.ListenerBase listener : travelTimeListeners) {
                    ((Nlp.OnTravelTimeListener) listener).onTravelTime(error, originPlace, destinationPlace, duration);
                }
            }

            return false;
        }
    };

    /**
     * Private so that instances come only from initialize, which holds lock while creating one.
     */
    private NlpImpl() {

    }

    /**
     * Frees the native object when one was created, which is when nativeptr is non-zero.
     */
    @Override
    protected void finalize() {
        if (nativeptr != 0) {
            destroyNative();
        }
    }

    /**
     * Takes a string result and passes it, together with this instance, to ResultDispatcher.
     */
    @HybridPlusNative
    void onResult(String string) {
        Logger.debug("here_nlp", "onResult - java");
        ResultDispatcher.dispatch(this, string);
    }

    /**
     * A missing package entry counts as not debuggable. The result is logged either way.
     */
    private static void readDebuggableFlag(final Context context) {
        PackageManager manager = context.getPackageManager();

        try {
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
            // Masks the application flags with FLAG_DEBUGGABLE, so any non-zero result means the
            // app is debuggable.
            debuggable = (info.flags &= ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException exc) {
            debuggable = false;
        }
        Logger.info("NlpImpl", "NLP Debuggable %s", (debuggable ? "YES" : "NO"));
    }

    /**
     * Called from postInit after the engine and deducer exist. Until it runs, the slots have no
     * handlers here and no listener is reached.
     */
    private void registerEventHandlers() {
        Logger.verbose("here_nlp: ", "NlpImpl setListeners");
        searchStartStringEvent.setHandler(searchStartStringHandler);
        searchStartFilterEvent.setHandler(searchStartFilterHandler);
        searchStartCoordEvent.setHandler(searchStartCoordHandler);
        searchCompleteEvent.setHandler(searchCompleteHandler);
        routeStartEvent.setHandler(routeStartHandler);
        routeCompleteEvent.setHandler(routeCompleteHandler);
        routeResultsEvent.setHandler(routeResultsHandler);
        navigationStartEvent.setHandler(navigationStartHandler);
        currentAddressEvent.setHandler(currentAddressHandler);
        mapSchemeEvent.setHandler(mapSchemeHandler);
        trafficModeEvent.setHandler(trafficModeHandler);
        speedWarningEvent.setHandler(speedWarningHandler);
        speedEvent.setHandler(speedHandler);
        travelDistanceEvent.setHandler(travelDistanceHandler);
        travelTimeEvent.setHandler(travelTimeHandler);
        batteryLevelEvent.setHandler(batteryLevelHandler);
        currentTimeEvent.setHandler(currentTimeHandler);
        sendLocationEvent.setHandler(sendLocationHandler);
        sendSmsEvent.setHandler(sendSmsHandler);
        placeFocusEvent.setHandler(placeFocusHandler);
        clearEvent.setHandler(clearHandler);
        stateEvent.setHandler(stateHandler);
        navigationStopEvent.setHandler(navigationStopHandler);
        removeFromRouteEvent.setHandler(removeFromRouteHandler);
        parameterEvent.setHandler(parameterHandler);
        resetEvent.setHandler(resetHandler);
        stringEvent.setHandler(stringHandler);
    }

    /**
     * Like the other delegating methods, it does nothing until postInit has created the engine.
     */
    public void suspend() {
        if (engine != null) {
            engine.suspend();
        }
    }

    public void resume() {
        if (engine != null) {
            engine.resume();
        }
    }

    /**
     * Reports true while there is no engine.
     */
    public boolean isRunning() {
        if (engine != null) {
            return engine.isRunning();
        }

        return true;
    }

    /**
     * Without an engine this reports kilometers. With one, any DISTANCE_MEASURE value other than
     * KILOMETER, such as MILE, gives false.
     */
    public boolean isKilometers() {
        return (engine == null) || (engine.getParameter(Field.DISTANCE_MEASURE) == Value.KILOMETER);
    }

    /**
     * Reports online as allowed until the deducer exists.
     */
    public boolean isOnlineAllowed() {
        if (deducer != null) {
            return deducer.isOnlineAllowed();
        }

        return true;
    }

    /**
     * With no engine, both listening and tracking report false.
     */
    public boolean isListening() {
        if (engine != null) {
            return engine.isListening();
        }

        return false;
    }

    public boolean isTracking() {
        if (engine != null) {
            return engine.isTracking();
        }

        return false;
    }

    /**
     * Returns 0 as the status while no engine exists.
     */
    public int getStatus() {
        if (engine != null) {
            return engine.getStatus();
        }

        return 0;
    }

    public void reset() {
        if (engine != null) {
            engine.reset();
        }
    }

    /**
     * Releases only the engine. The native object is freed separately in finalize.
     */
    public void release() {
        if (engine != null) {
            engine.release();
        }
    }

    public void setOnline(boolean online) {
        if (deducer != null) {
            deducer.setOnline(online);
        }
    }

    public void setAutoRoute(boolean auto) {
        if (engine != null) {
            engine.setAutoRoute(auto);
        }
    }

    public void setSpeechEnabled(boolean speech) {
        if (engine != null) {
            engine.setSpeechEnabled(speech);
        }
    }

    /**
     * Runs on the main thread, posted by initAsync, and does nothing when listener is null. Under
     * lock, it creates the native object with the data path and then builds the engine around the
     * shared instance. It registers initHandler so that the first state event marks completion,
     * and it queues the caller's listener until then. Event handlers are wired last, after the
     * deducer.
     */
    final void postInit(final Context context, final Map map, final MapGesture gesture, final CollectionProvider provider, final SpeechToTextProvider speechToTextProvider, final Nlp.OnInitializationListener listener) {
        Logger.verbose("here_nlp", "NlpImpl postInit");

        if (listener != null) {
            synchronized (lock) {

                Error error = Error.NONE;

                createNative(PlaceConverter.getDataPath(context));
                engine = new NlpEngine(context, instance, map, provider, speechToTextProvider);

                if (engine != null) {
                    // initHandler must be in stateListeners before any state event, or
                    // EInitialized would never be set and the queued listeners would never be
                    // told.
                    addListener(initHandler);
                    initListeners.add(listener);
                    engine.setGesture(gesture);
                    deducer = new Deducer(context, instance).setResultHandler(deductionHandler);
                    registerEventHandlers();
                } else {
                    error = Error.FAILED;
                    Error.create(error, Strings.s_initErrorFailed);
                    initState = InitState.EError;
                    instance = null;
                    notifyInitListeners(error, listener);
                }
            }
        }
    }

    /**
     * Read without the lock, so a concurrent initialization may not yet be visible.
     */
    public static InitState getInitState() {
        return initState;
    }

    static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * Returns the shared instance, creating it on the first valid call. A null map or context
     * reports FAILED and sets EError only from ENotInitialized. Callers that arrive while
     * initialization is running are queued, and callers that arrive after it completes are told
     * NONE at once. Any other existing state reports FAILED and clears the instance so that the
     * next call retries.
     */
    public static NlpImpl initialize(final Context context, final Map map, final MapGesture gesture, final CollectionProvider provider, final SpeechToTextProvider speechToTextProvider, final Nlp.OnInitializationListener listener) {
        Logger.verbose("here_nlp: ", "NlpImpl init");

        // This path returns whatever instance already exists, so a bad call after a successful
        // initialization still gets the working instance along with the FAILED report.
        if (map == null || context == null) {
            if (initState == InitState.ENotInitialized) {
                initState = InitState.EError;
                instance = null;
            }

            Error error = Error.FAILED;
            Error.create(error, Strings.s_initErrorInvalidParameters);

            notifyInitListeners(error, listener);
        } else {
            readDebuggableFlag(context.getApplicationContext());

            // Double-checked creation: the cheap volatile check first, then a re-check under lock
            // because another thread may have created the instance in between.
            if (instance == null) {
                synchronized (lock) {
                    if (instance != null) {
                        // Same outcome as the fast paths below: an initialized instance is
                        // answered at once, and one still initializing queues the listener.
                        if (initState == InitState.EInitialized) {
                            notifyInitListeners(Error.NONE, listener);
                        } else if (listener != null) {
                            initListeners.add(listener);
                        }
                        return instance;
                    }
                    instance = new NlpImpl();

                    // before native init just check for Nlp access !!!
                    if ((map == null) || (context == null)) {
                        initState = InitState.EError;
                        Error error = Error.FAILED;
                        Error.create(error, Strings.s_initErrorInvalidParameters);
                        notifyInitListeners(error, listener);
                        instance = null;
                    } else if (!instance.hasNlpPermissionNative()) {
                        initState = InitState.EErrorNlpNotPermitted;
                        Error error = Error.FAILED;
                        Error.create(error, Strings.s_errorAccessDenied);
                        notifyInitListeners(error, listener);
                        instance = null;
                    } else {
                        // The state is set before the worker starts, so concurrent callers take
                        // the queueing branch instead of starting a second initialization.
                        initState = InitState.EInitializing;
                        instance.initAsync(context, map, gesture, provider, speechToTextProvider, listener);
                    }
                }
            } else if ((instance != null) && (initState == InitState.EInitialized)) {
                notifyInitListeners(Error.NONE, listener);
            } else if ((instance != null) && (initState == InitState.EInitializing)) {
                if (listener != null) {
                    initListeners.add(listener);
                }
            } else {
                Error error = Error.FAILED;
                Error.create(error, Strings.s_initErrorFailed);
                notifyInitListeners(error, listener);
                instance = null;
            }
        }

        return instance;
    }

    /**
     * Called from finalize only when nativeptr is non-zero.
     */
    @HybridPlusNative
    private native void destroyNative();

    /**
     * Takes the data path from PlaceConverter and is called at the start of postInit.
     */
    @HybridPlusNative
    private native void createNative(String path);

    /**
     * Checked in initialize before any native object is created.
     */
    @HybridPlusNative
    private native boolean hasNlpPermissionNative();

    /**
     * These native entry points are exposed directly and do not check whether the engine exists.
     */
    @HybridPlusNative
    public native boolean learnAssociationNative(String question, String answer, boolean prefered);

    @HybridPlusNative
    public native boolean reloadDbNative();

    @HybridPlusNative
    public native String understandNative(String text);

    /**
     * true stores KILOMETER and false stores MILE, which is what isKilometers reads back.
     */
    public void setDistanceUnit(boolean isKilometers) {
        if (engine != null) {
            engine.setParameter(Field.DISTANCE_MEASURE, isKilometers ? Value.KILOMETER : Value.MILE);
        }
    }

    public void setActiveRoute(Route route) {
        if (engine != null) {
            engine.setActiveRoute(route);
        }
    }

    public void setRouteOption(int option) {
        if (engine != null) {
            engine.setRouteOption(option);
        }
    }

    /**
     * Mirrors addListener. The listener is removed from every list whose interface it implements,
     * and lists it was never in are left unchanged.
     */
    public void removeListener(Nlp.ListenerBase listener) {
        if (listener instanceof Nlp.OnIntentListener) {
            removeFromList(intentListeners, listener);
        }

        if (listener instanceof Nlp.OnRouteListener) {
            removeFromList(routeListeners, listener);
        }

        if (listener instanceof Nlp.OnRouteResultsAddedListener) {
            removeFromList(routeResultsListeners, listener);
        }

        if (listener instanceof Nlp.OnSearchListener) {
            removeFromList(searchListeners, listener);
        }

        if (listener instanceof Nlp.OnCurrentAddressListener) {
            removeFromList(currentAddressListeners, listener);
        }

        if (listener instanceof Nlp.OnMapSchemeChangedListener) {
            removeFromList(mapSchemeListeners, listener);
        }

        if (listener instanceof Nlp.OnTrafficModeListener) {
            removeFromList(trafficModeListeners, listener);
        }

        if (listener instanceof Nlp.OnSpeedWarningSwitchListener) {
            removeFromList(speedWarningListeners, listener);
        }

        if (listener instanceof Nlp.OnSpeedListener) {
            removeFromList(speedListeners, listener);
        }

        if (listener instanceof Nlp.OnTravelDistanceListener) {
            removeFromList(travelDistanceListeners, listener);
        }

        if (listener instanceof Nlp.OnTravelTimeListener) {
            removeFromList(travelTimeListeners, listener);
        }

        if (listener instanceof Nlp.OnBatteryLevelListener) {
            removeFromList(batteryLevelListeners, listener);
        }

        if (listener instanceof Nlp.OnClearListener) {
            removeFromList(clearListeners, listener);
        }

        if (listener instanceof Nlp.OnCurrentTimeListener) {
            removeFromList(currentTimeListeners, listener);
        }

        if (listener instanceof StateChangeListener) {
            removeFromList(stateListeners, listener);
        }

        if (listener instanceof Nlp.OnNavigationListener) {
            removeFromList(navigationListeners, listener);
        }

        if (listener instanceof Nlp.OnSendLocationListener) {
            removeFromList(sendLocationListeners, listener);
        }

        if (listener instanceof Nlp.OnSendSMSListener) {
            removeFromList(sendSmsListeners, listener);
        }

        if (listener instanceof Nlp.OnPlaceFocusChangedListener) {
            removeFromList(placeFocusListeners, listener);
        }

        if (listener instanceof Nlp.OnRemoveFromRouteListener) {
            removeFromList(removeFromRouteListeners, listener);
        }

        if (listener instanceof Nlp.OnParameterListener) {
            removeFromList(parameterListeners, listener);
        }

        if (listener instanceof Nlp.OnResetListener) {
            removeFromList(resetListeners, listener);
        }

        if (listener instanceof StringListener) {
            removeFromList(stringListeners, listener);
        }
    }

    /**
     * Stores the accessor in a static field shared by all callers.
     */
    public static void setFactory(ImplAccessor<Nlp, NlpImpl> factory_) {
        factory = factory_;
    }

    /**
     * Without an engine it returns a new empty list, never null.
     */
    public List<Place> getPlaces(Route route) {
        if (engine != null) {
            return engine.getPlaces(route);
        }

        return new ArrayList<>();
    }

    /**
     * Calls straight through on the main thread and otherwise posts the update there. The posted
     * task reads the engine field when it runs, not when it is posted.
     */
    public void updateContext(final Context context) {
        if (engine != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                engine.updateContext(context);
            } else {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        engine.updateContext(context);
                    }
                });
            }
        }
    }

    /**
     * Forwards the mode value unchanged to the engine.
     */
    public void setMode(int mode) {
        if (engine != null) {
            engine.setMode(mode);
        }
    }

    public void focusPlace(PlaceLink place) {
        if (engine != null) {
            engine.focusPlace(place);
        }
    }

    public void setCurrentLocation(String locationId, GeoCoordinate geoCoordinate) {
        if (engine != null) {
            engine.setCurrentLocation(locationId, geoCoordinate);
        }
    }

    public void setEnabled(boolean enabled) {
        if (engine != null) {
            engine.setEnabled(enabled);
        }
    }

    public void setMap(Map map) {
        if (engine != null) {
            engine.setMap(map);
        }
    }

    /**
     * A worker thread loads resources while holding lock. On success, postInit is posted to the
     * main thread, and it blocks on the same lock until the worker has left. On failure, the state
     * becomes EError and the instance is cleared. initResources has already told the queued
     * listeners by then, so this notification reaches the caller's listener, which was never
     * queued.
     */
    private void initAsync(final Context context, final Map map, final MapGesture gesture, final CollectionProvider provider, final SpeechToTextProvider speechToTextProvider, final Nlp.OnInitializationListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    Error error = initResources(context, listener);

                    if (error == Error.NONE) {
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                postInit(context, map, gesture, provider, speechToTextProvider, listener);
                            }
                        });
                    } else {
                        initState = InitState.EError;
                        instance = null;

                        notifyInitListeners(error, listener);
                    }
                }
            }
        }).start();
    }

    public void setGesture(MapGesture gesture) {
        if (engine != null) {
            engine.setGesture(gesture);
        }
    }

    /**
     * Logs the outcome at error level, including NONE, and reports it on the main thread. It runs
     * immediately when already there and is posted otherwise. Queued listeners are called first
     * and the queue is cleared, and the given listener, if any, is called last.
     */
    private static void notifyInitListeners(final Error error, final Nlp.OnInitializationListener listener) {
        Logger.error("here_nlp", "error: %s", error);

        // Nothing to notify, so no task is posted.
        if (listener == null && initListeners.isEmpty()) {
            return;
        }

        // The caller is on the main thread when its looper is the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // initListeners only ever holds initialization listeners
            for (Nlp.OnInitializationListener _listener : (CopyOnWriteArrayList<Nlp.OnInitializationListener>) (CopyOnWriteArrayList) initListeners) {
                _listener.onComplete(error);
            }

            initListeners.clear();

            if (listener != null) {
                listener.onComplete(error);
            }
        } else {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    for (Nlp.OnInitializationListener _listener : (CopyOnWriteArrayList<Nlp.OnInitializationListener>) (CopyOnWriteArrayList) initListeners) {
                        _listener.onComplete(error);
                    }

                    initListeners.clear();

                    if (listener != null) {
                        listener.onComplete(error);
                    }
                }
            });
        }
    }

    /**
     * Forwards the route and its option pairs to the engine.
     */
    public void setRouteOptions(Route route, List<Pair<String, String>> options) {
        if (engine != null) {
            engine.setRouteOptions(route, options);
        }
    }

    /**
     * These three methods wrap results supplied by the app in a SearchEvent. postEvent hands that
     * event to the engine on the main thread.
     */
    public void searchCategory(CategoryFilter filter, ArrayList<PlaceLink> links) {
        postEvent(new SearchEvent(filter, links));
    }

    public void postAddressResult(GeoCoordinate coordinate, Address address) {
        postEvent(new SearchEvent(coordinate, address));
    }

    public void postSearchResults(String query, ArrayList<PlaceLink> links) {
        postEvent(new SearchEvent(query, links));
    }

    /**
     * Sends the message through the engine's messenger, which is also where deduction errors go.
     */
    public void sendMessage(String message) {
        if (engine != null) {
            engine.getMessenger().send(message);
        }
    }

    /**
     * Passes the tokens and marker to the deducer, whose result later arrives at deductionHandler.
     * Returns false while no deducer exists.
     */
    public boolean dispatchTokens(ArrayList<String> tokens, Object marker) {
        if (deducer != null) {
            return deducer.deduce(tokens, marker);
        }

        return false;
    }

    /**
     * Null lists and null listeners are ignored.
     */
    private void removeFromList(CopyOnWriteArrayList<Nlp.ListenerBase> list, Nlp.ListenerBase listener) {
        if (list != null && listener != null) {
            synchronized (mapSchemeListeners) {
                list.remove(listener);
            }
        }
    }

    /**
     * The instanceof checks are independent, so one object that implements several listener
     * interfaces joins each matching list. addIfAbsent keeps adding the same listener twice from
     * making duplicate callbacks.
     */
    public void addListener(Nlp.ListenerBase listener) {
        if (listener instanceof Nlp.OnIntentListener) {
            addToList(intentListeners, listener);
        }

        if (listener instanceof Nlp.OnRouteListener) {
            addToList(routeListeners, listener);
        }

        if (listener instanceof Nlp.OnRouteResultsAddedListener) {
            addToList(routeResultsListeners, listener);
        }

        if (listener instanceof Nlp.OnSearchListener) {
            addToList(searchListeners, listener);
        }

        if (listener instanceof Nlp.OnCurrentAddressListener) {
            addToList(currentAddressListeners, listener);
        }

        if (listener instanceof Nlp.OnMapSchemeChangedListener) {
            addToList(mapSchemeListeners, listener);
        }

        if (listener instanceof Nlp.OnTrafficModeListener) {
            addToList(trafficModeListeners, listener);
        }

        if (listener instanceof Nlp.OnSpeedWarningSwitchListener) {
            addToList(speedWarningListeners, listener);
        }

        if (listener instanceof Nlp.OnSpeedListener) {
            addToList(speedListeners, listener);
        }

        if (listener instanceof Nlp.OnTravelDistanceListener) {
            addToList(travelDistanceListeners, listener);
        }

        if (listener instanceof Nlp.OnTravelTimeListener) {
            addToList(travelTimeListeners, listener);
        }

        if (listener instanceof Nlp.OnBatteryLevelListener) {
            addToList(batteryLevelListeners, listener);
        }

        if (listener instanceof Nlp.OnClearListener) {
            addToList(clearListeners, listener);
        }

        if (listener instanceof Nlp.OnCurrentTimeListener) {
            addToList(currentTimeListeners, listener);
        }

        if (listener instanceof StateChangeListener) {
            addToList(stateListeners, listener);
        }

        if (listener instanceof Nlp.OnNavigationListener) {
            addToList(navigationListeners, listener);
        }

        if (listener instanceof Nlp.OnSendLocationListener) {
            addToList(sendLocationListeners, listener);
        }

        if (listener instanceof Nlp.OnSendSMSListener) {
            addToList(sendSmsListeners, listener);
        }

        if (listener instanceof Nlp.OnPlaceFocusChangedListener) {
            addToList(placeFocusListeners, listener);
        }

        if (listener instanceof Nlp.OnRemoveFromRouteListener) {
            addToList(removeFromRouteListeners, listener);
        }

        if (listener instanceof Nlp.OnParameterListener) {
            addToList(parameterListeners, listener);
        }

        if (listener instanceof Nlp.OnResetListener) {
            addToList(resetListeners, listener);
        }

        if (listener instanceof StringListener) {
            addToList(stringListeners, listener);
        }
    }

    /**
     * Every intent listener is asked, and the last non-null reply wins. No listeners, or only null
     * replies, give PROCEED. A non-PROCEED reply followed by PROCEED from a later listener also
     * ends as PROCEED.
     */
    private Nlp.Reply dispatchIntent(Intention intent) {
        Nlp.ListenerBase listener;
        Nlp.Reply result = Nlp.Reply.PROCEED;

        synchronized (intentListeners) {
            for (Iterator<Nlp.ListenerBase> iterator = intentListeners.iterator(); iterator.hasNext(); ) {
                listener = iterator.next();
                Nlp.Reply value = ((Nlp.OnIntentListener) listener).onIntent(intent);

                if (value != null) {
                    result = value;
                }
            }
        }

        return result;
    }

    /**
     * addIfAbsent compares with equals, so an equal listener is not added a second time.
     */
    private void addToList(CopyOnWriteArrayList<Nlp.ListenerBase> list, Nlp.ListenerBase listener) {
        if (list != null && listener != null) {
            synchronized (list) {
                list.addIfAbsent(listener);
            }
        }
    }

    /**
     * Runs on the initAsync worker thread while holding lock. When loading fails, it sets EError,
     * clears the instance and tells the queued listeners before returning FAILED.
     */
    private Error initResources(final Context context, final Nlp.OnInitializationListener listener) {
        Logger.verbose("here_nlp", "NlpImpl initResources");
        Error error = Error.NONE;

        if (!NlpResourceManager.initialize(context)) {
            error = Error.FAILED;
            Error.create(error, Strings.s_initErrorDatabase);
            initState = InitState.EError;
            instance = null;

            notifyInitListeners(error, null);
        }

        return error;
    }

    /**
     * Private, so only code in this class can supply state listeners, with initHandler as the one
     * shown.
     */
    private interface StateChangeListener extends Nlp.ListenerBase {

        void onStateChanged(boolean running);
    }

    /**
     * Ignores the boolean and marks initialization complete on the first state event of any value.
     * It then removes itself, which is safe during the stateHandler loop because the list is
     * copy-on-write, and reports NONE to every queued listener, including the caller's listener
     * queued by postInit.
     */
    StateChangeListener initHandler = new StateChangeListener() {
        @Override
        public void onStateChanged(boolean success) {
            synchronized (this) {
                initState = InitState.EInitialized;
                removeListener(initHandler);
                notifyInitListeners(Error.NONE, null);
            }
        }
    };

    /**
     * Events are dropped while there is no engine. A non-null event is tagged with the TARGET
     * field and prepared on the calling thread, and processEvent itself always runs on the main
     * thread.
     */
    private void postEvent(final SearchEvent event) {
        if (engine == null) {
            return;
        }

        if (event != null) {
            event.setField(Intention.Field.TARGET);
            event.prepare();
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            engine.processEvent(event);
        } else {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    engine.processEvent(event);
                }
            });
        }
    }

    /**
     * Public so apps can receive raw strings from stringEvent through addListener.
     */
    public static interface StringListener extends Nlp.ListenerBase {

        void onStringReceived(String string);
    }
}
