package app.di

import app.repository2.AndroidSubscriptionRepository
import app.stub.o_2

/**
 * Type token for AndroidSubscriptionRepository.
 */
internal class AndroidSubscriptionRepositoryTypeToken : o_2<AndroidSubscriptionRepository>()
