package app.di

import app.migrations.BusinessTagsResendMigration
import app.stub.TypeToken

/**
 * Type token for BusinessTagsResendMigration singleton.
 * Subclassing keeps the BusinessTagsResendMigration type argument, which a plain instance would
 * erase.
 */
internal class BusinessTagsResendMigrationTypeToken : TypeToken<BusinessTagsResendMigration>()
