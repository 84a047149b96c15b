package app.di

import app.migrations.BusinessTagsResendMigration
import app.stub.o_2

/**
 * Subclassing keeps the BusinessTagsResendMigration type argument, which a plain instance would
 * erase.
 */
class BusinessTagsResendMigrationTypeToken : o_2<BusinessTagsResendMigration>()
