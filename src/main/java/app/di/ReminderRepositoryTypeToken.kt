package app.di

import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import app.stub.TypeToken

/**
 * AskForPermissionFactory reads superType from this to find ReminderRepository.
 */
class ReminderRepositoryTypeToken : TypeToken<ReminderRepository>()
