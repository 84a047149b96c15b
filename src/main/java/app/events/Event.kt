package app.events

/**
 * Marker for the actions an [EventSourceBase] hands to its collector, for example the companion
 * device requests that an activity carries out on behalf of a repository.
 */
interface Event
