package app.di

import app.migrations.BusinessTagsResendMigration
import app.stub.o_2

/**
 * Type token for BusinessTagsResendMigration singleton.
 */
internal class BusinessTagsResendMigrationTypeToken : o_2<BusinessTagsResendMigration>()
