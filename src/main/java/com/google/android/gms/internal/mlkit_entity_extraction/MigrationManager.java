/*
 * Routes each write, read, init and readAll to one or more stores, chosen by flag's mode ordinal
 * on every call. Mode 1 uses only migrator, and mode 3 uses only secondaryMigrator. Mode 2 runs
 * migrator and then entityMigrator, turning each result into an Outcome, and returns migrator's
 * result. In mode 2, init also copies every entry migrator holds into entityMigrator. Any other
 * ordinal yields a failed future with IllegalStateException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class MigrationManager implements MigrationApi {
   private final MigrationFlags flags;
   private final SchemaMigrator migrator;
   private final EntityMigrator entityMigrator;
   private final EntityMigrator secondaryMigrator;
   private final Uri primaryUri;
   private final Uri secondaryUri;
   /**
    * getMode is called anew on each operation, so a change to the flag alters the routing of the
    * next call.
    */
   private final MigrationFlag flag;
   private final FileStorage fileStore;
   private final Executor executor;
   private final MigrationSettings settings;

   MigrationManager(Context context, MigrationFlags flags, SchemaMigrator migrator, EntityMigrator entityMigrator, EntityMigrator secondaryMigrator, Uri primaryUri, Uri secondaryUri, MigrationFlag flag, FileStorage fileStore, Executor executor, MigrationSettings settings, byte[] unusedBytes) {
      this.flags = flags;
      this.migrator = migrator;
      this.entityMigrator = entityMigrator;
      this.secondaryMigrator = secondaryMigrator;
      this.primaryUri = primaryUri;
      this.secondaryUri = secondaryUri;
      this.flag = flag;
      this.fileStore = fileStore;
      this.executor = executor;
      this.settings = settings;
   }

   @Override
   public final ListenableFuture write(MigrationInput input, MigrationConfig config) {
      MigrationState undefinedState = MigrationState.UNDEFINED;
      switch (this.flag.getMode().ordinal()) {
         case 1:
            return this.migrator.write(input, config);
         case 2:
            // migrator's write finishes, with success or failure, before entityMigrator's write
            // starts, so the two never overlap. recoverOutcome turns each result into an Outcome,
            // so a failure of entityMigrator alone does not fail the returned future. Code 1101 is
            // passed along with both outcomes.
            return FutureOps.transformAsync(this.recoverOutcome(this.migrator.write(input, config)),
                  firstOutcome -> FutureOps.transformAsync(this.recoverOutcome(this.entityMigrator.write(input, config)),
                        secondOutcome -> this.combineOutcomes((Outcome) firstOutcome, (Outcome) secondOutcome, 1101),
                        this.executor),
                  this.executor);
         case 3:
            return this.secondaryMigrator.write(input, config);
         default:
            return unexpectedState();
      }
   }

   @Override
   public final ListenableFuture read(MigrationInput input) {
      MigrationState undefinedState = MigrationState.UNDEFINED;
      switch (this.flag.getMode().ordinal()) {
         case 1:
            return this.migrator.read(input);
         case 2:
            // Same sequencing as write, with code 1100; the caller gets migrator's read result.
            return FutureOps.transformAsync(this.recoverOutcome(this.migrator.read(input)),
                  firstOutcome -> FutureOps.transformAsync(this.recoverOutcome(this.entityMigrator.read(input)),
                        secondOutcome -> this.combineOutcomes((Outcome) firstOutcome, (Outcome) secondOutcome, 1100),
                        this.executor),
                  this.executor);
         case 3:
            return this.secondaryMigrator.read(input);
         default:
            return unexpectedState();
      }
   }

   @Override
   public final ListenableFuture init() {
      MigrationState undefinedState = MigrationState.UNDEFINED;
      switch (this.flag.getMode().ordinal()) {
         case 1:
            // Mode 1 removes both files before migrator.init. The finally runs the secondaryUri
            // delete even if the primaryUri delete throws, and an exception from the finally
            // replaces the earlier one. Any IOException returns a failed future and skips init.
            try {
               try {
                  this.deleteIfExists(this.primaryUri);
               } finally {
                  this.deleteIfExists(this.secondaryUri);
               }
            } catch (IOException e) {
               return FutureOps.immediateFailedFuture(e);
            }

            return this.migrator.init();
         case 2:
            try {
               // Mode 2 deletes only secondaryUri and leaves primaryUri in place.
               this.deleteIfExists(this.secondaryUri);
            } catch (IOException e) {
               return FutureOps.immediateFailedFuture(e);
            }

            // Chain: migrator.init, then getAllInputs, then a read for every input, all started at
            // once. init's Boolean is kept as migrationOriginState for FinalizeStep.
            return FutureOps.transformAsync(this.migrator.init(),
                  migrationOriginState -> FutureOps.transformAsync(this.migrator.getAllInputs(), pendingInputs -> {
                     List inputs = (List) pendingInputs;
                     List outcomes = new ArrayList();
                     // The reads are added in input order, so outcomes.get(i) belongs to
                     // inputs.get(i); the write loop depends on this pairing.
                     for (MigrationInput input : (List<MigrationInput>) inputs) {
                        outcomes.add(this.migrator.read(input));
                     }

                     // Once every entry has been read, write them one after another into the entity store.
                     return FutureOps.whenAll(outcomes).call(() -> {
                        // flow starts as a completed true. Each step chains onto the previous one,
                        // so entityMigrator writes run one at a time in input order. Each
                        // EntityStep receives the Boolean from the step before it.
                        ListenableFuture flow = FutureOps.immediateFuture(true);

                        for (int i = 0; i < inputs.size(); ++i) {
                           // Copied into locals because the lambda needs effectively final values
                           // while i keeps changing.
                           MigrationInput entityInput = (MigrationInput) inputs.get(i);
                           // Every read has finished here, as getDone requires, so this returns
                           // the config read for input i without waiting.
                           MigrationConfig entityConfig = (MigrationConfig) FutureOps.getDone((Future) outcomes.get(i));
                           flow = FutureOps.transformAsync(flow,
                                 entityMigrationFlow -> FutureOps.transform(this.entityMigrator.write(entityInput, entityConfig), new EntityStep((Boolean) entityMigrationFlow), this.executor),
                                 this.executor);
                        }

                        // FinalizeStep gets init's Boolean and is applied to the last step's
                        // result; with no inputs it receives the initial true.
                        return FutureOps.transform(flow, new FinalizeStep((Boolean) migrationOriginState), this.executor);
                     }, this.executor);
                  }, this.executor),
                  this.executor);
         case 3:
            try {
               // Mode 3 deletes primaryUri before initializing secondaryMigrator.
               this.deleteIfExists(this.primaryUri);
            } catch (IOException e) {
               return FutureOps.immediateFailedFuture(e);
            }

            return this.secondaryMigrator.init();
         default:
            return unexpectedState();
      }
   }

   @Override
   public final ListenableFuture readAll() {
      MigrationState undefinedState = MigrationState.UNDEFINED;
      switch (this.flag.getMode().ordinal()) {
         case 1:
            return this.migrator.readAll();
         case 2:
            // Same sequencing as write, with code 1104; the caller gets migrator's readAll result.
            return FutureOps.transformAsync(this.recoverOutcome(this.migrator.readAll()),
                  firstOutcome -> FutureOps.transformAsync(this.recoverOutcome(this.entityMigrator.readAll()),
                        secondOutcome -> this.combineOutcomes((Outcome) firstOutcome, (Outcome) secondOutcome, 1104),
                        this.executor),
                  this.executor);
         case 3:
            return this.secondaryMigrator.readAll();
         default:
            return unexpectedState();
      }
   }

   /**
    * A value becomes Outcome.success. An Exception becomes Outcome.failure inside a successful
    * future, which lets the next store's step run even after this one fails.
    */
   private final ListenableFuture recoverOutcome(ListenableFuture outcome) {
      return FutureOps.catching(FutureOps.transform(outcome, Outcome::success, this.executor), Exception.class, exception -> Outcome.failure(exception), this.executor);
   }

   /**
    * The returned future depends only on primaryOutcome: its value on success, or a failed future
    * with its error otherwise.
    */
   private final ListenableFuture combineOutcomes(Outcome primaryOutcome, Outcome secondaryOutcome, int operationCode) {
      if (FlagImplementation.isEnabled(this.settings.getFlagValue())) {
         primaryOutcome.equals(secondaryOutcome);
      }

      return primaryOutcome.isSuccess() ? FutureOps.immediateFuture(primaryOutcome.getValue()) : FutureOps.immediateFailedFuture((Throwable) primaryOutcome.getError());
   }

   /**
    * The existence check means a missing file is not an error; an IOException from exists or
    * deleteFile goes to the caller.
    */
   private final void deleteIfExists(Uri uri) throws IOException {
      if (this.fileStore.exists(uri)) {
         this.fileStore.deleteFile(uri);
      }
   }

   /**
    * The shared result for a mode ordinal other than 1, 2 or 3.
    */
   private static ListenableFuture unexpectedState() {
      return FutureOps.immediateFailedFuture(new IllegalStateException("Migration flag had unexpected state"));
   }
}
