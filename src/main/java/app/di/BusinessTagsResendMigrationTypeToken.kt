package app.di

import app.migrations.BusinessTagsResendMigration
import app.stub.o_2

/**
 * Type token for BusinessTagsResendMigration singleton.
 * Subclassing keeps the BusinessTagsResendMigration type argument, which a plain instance would
 * erase.
 */
internal class BusinessTagsResendMigrationTypeToken : o_2<BusinessTagsResendMigration>()
