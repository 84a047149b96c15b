package app.di

import app.repository2.AndroidSubscriptionRepository
import app.stub.TypeToken

/**
 * Type token for AndroidSubscriptionRepository.
 */
internal class AndroidSubscriptionRepositoryTypeToken : TypeToken<AndroidSubscriptionRepository>()
