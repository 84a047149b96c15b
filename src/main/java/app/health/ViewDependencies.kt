/*
 * Groups ten repositories, storages and helpers as private constructor properties; the class
 * declares no members that read them, so each is only held.
 */
package app.health

import app.dongle.DongleConnectionStateStorage
import app.operationqueue.OperationQueueStatsRepository as OperationQueueStats
import app.repository.ReminderRepository
import app.repository.TripHistoryRepository
import app.repository.TripRepository
import app.galderix.SystemFeatureRepository
import app.trip3.TripStorage
import app.user.usecase.GetCurrentUserUseCase
import app.resources.ResourcesProvider
import sync.Database

class ViewDependencies(
    private val deviceFeaturesRepository: SystemFeatureRepository,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val observeBoundedVehicle: Database,
    private val resourcesProvider: ResourcesProvider,
    private val tripsRepository: TripHistoryRepository,
    private val tripDetailsRepository: TripRepository,
    private val appLifeInfoRepository: ReminderRepository,
    private val operationQueueStatsRepository: OperationQueueStats,
    private val dongleConnectionStateStorage: DongleConnectionStateStorage,
    private val activeTripStorage: TripStorage
)
