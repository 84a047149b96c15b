package co.miteno.miteno.api.services

/**
 * The roadside-assistance subscription request, which the API module binds as RoadsideAssistanceApi.
 */
typealias RoadsideAssistanceService = app.api.RoadsideAssistanceApi
