package app.di

import gateway.FirebaseCloudMessagingRepository
import app.stub.TypeToken

/**
 * Type token for FirebaseCloudMessagingRepository.
 */
internal class FirebaseCloudMessagingRepositoryTypeToken : TypeToken<FirebaseCloudMessagingRepository>()
