package placeholder

/**
 * The app's placeholder service, bound in AppModule and implemented by
 * [app.placeholder.PlaceholderImpl]; it has no members.
 */
interface Placeholder
