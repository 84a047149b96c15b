package app.usecase

/**
 * A use case that needs nothing from the container; UseCaseModules binds one for each lookup.
 * Nothing in the app asks for it, so it does no work.
 */
class StandaloneUseCase
