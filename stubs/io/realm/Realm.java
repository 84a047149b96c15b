// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

import android.content.Context;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One thread's handle on a Realm: queries, write transactions, copying objects in and out. Like
 * Realm, each thread gets one instance a configuration, counted by getInstance and close; the
 * data itself lives in the in-memory store that every instance of the configuration shares.
 */
public class Realm implements Closeable {

    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private final RealmConfiguration configuration;
    private int references;
    private boolean closed;
    private RealmStore.Snapshot transaction;

    /** The work of a write transaction, given the Realm to write to. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    /** Starts Realm for the app; until a default configuration is set, "default.realm" is used. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    private static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    /** This thread's instance of the configuration's Realm, opened (and migrated) when needed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Map<String, Realm> instances = INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(RealmStore.open(configuration), configuration);
            instances.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * Compacts the Realm's file. Kept in memory, a Realm takes no space to win back, so this only
     * reports success.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return true;
    }

    /** Gives back one reference; the last one closes the instance, cancelling an open write. */
    @Override
    public void close() {
        if (closed) return;
        if (--references > 0) return;
        if (isInTransaction()) cancelTransaction();
        closed = true;
        INSTANCES.get().remove(configuration.getPath());
        RealmStore.close(store);
    }

    // ---- queries ------------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return RealmQuery.of(this, clazz);
    }

    RealmStore store() {
        return store;
    }

    void checkQueryThread() {
        if (!configuration.isAllowQueriesOnUiThread() && isUiThread()) {
            throw new RealmException("Queries on the UI thread have been disabled. They can be enabled by setting"
                    + " 'RealmConfiguration.Builder.allowQueriesOnUiThread(true)'.");
        }
    }

    // ---- transactions -------------------------------------------------------------------------

    /** Starts a write transaction; waits while another thread writes. */
    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
        transaction = store.snapshot();
    }

    public void commitTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        transaction = null;
        store.writeLock.unlock();
        store.committed();
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.restore(transaction);
        transaction = null;
        store.writeLock.unlock();
        store.committed();
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    /** Runs the work in a write transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        if (!configuration.isAllowWritesOnUiThread() && isUiThread()) {
            throw new RealmException("Running transactions on the UI thread has been disabled. It can be enabled by"
                    + " setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        if (isInTransaction()) commitTransaction();
    }

    // ---- writing ------------------------------------------------------------------------------

    /** Stores the object and what it links to; an object whose primary key exists already fails. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return store.copyIn(object, false, false, new IdentityHashMap<>());
    }

    /** Stores the object, or overwrites the stored one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkOpen();
        return store.copyIn(object, true, contains(flags), new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, UpdatePolicy policy) {
        checkOpen();
        return store.copyIn(object, true, policy == UpdatePolicy.CHECK_SAME_VALUES_BEFORE_SET, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        List<E> stored = new ArrayList<>();
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (E object : objects) stored.add(store.copyIn(object, true, false, copies));
        return stored;
    }

    /** A new stored object of a class without primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        return store.create(clazz, null, false);
    }

    /** A new stored object whose primary key holds the value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, primaryKeyValue, true);
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.deleteAll(clazz);
    }

    // ---- copying out --------------------------------------------------------------------------

    /** An unmanaged deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        checkStored(realmObject);
        return RealmStore.copyOut(realmObject, Integer.MAX_VALUE, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            checkStored(realmObject);
            copies.add(RealmStore.copyOut(realmObject, Integer.MAX_VALUE, done));
        }
        return copies;
    }

    private void checkStored(RealmModel object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        if (RealmStore.storeOf(object) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    private static boolean contains(ImportFlag[] flags) {
        for (ImportFlag flag : flags) {
            if (flag == ImportFlag.CHECK_SAME_VALUES_BEFORE_SET) return true;
        }
        return false;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static boolean isUiThread() {
        Looper main = Looper.getMainLooper();
        return main != null && main.getThread() == Thread.currentThread();
    }
}
