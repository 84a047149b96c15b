package favourites

/*
 * The remote location tag and user repositories under the package name the user-state providers
 * (app/di3) name them by: the gateways of app.favourites.data.
 */

typealias LocationTagRepository = app.favourites.data.LocationTagRepository

typealias UserRepository = app.favourites.data.UserRepository
