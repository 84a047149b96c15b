package app.favourites.data

/**
 * Where the app's health reports go; SystemHealthWrapper implements it over the health API.
 */
interface HealthDataSource
