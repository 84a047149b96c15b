package app.di

import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import app.stub.o_2

/**
 * AskForPermissionFactory reads superType from this to find ReminderRepository.
 */
class ReminderRepositoryTypeToken : o_2<ReminderRepository>()
