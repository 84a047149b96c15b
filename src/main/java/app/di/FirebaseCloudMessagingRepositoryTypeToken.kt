package app.di

import gateway.FirebaseCloudMessagingRepository
import app.stub.o_2

/**
 * Type token for FirebaseCloudMessagingRepository.
 */
internal class FirebaseCloudMessagingRepositoryTypeToken : o_2<FirebaseCloudMessagingRepository>()
