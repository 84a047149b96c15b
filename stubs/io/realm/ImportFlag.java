// Stand-in for Realm Java (io.realm:realm-android-library 10.x), see RealmModel.
package io.realm;

/**
 * How {@link Realm#copyToRealmOrUpdate(RealmModel, ImportFlag...)} writes fields: with
 * CHECK_SAME_VALUES_BEFORE_SET a field that already holds an equal value is left as it is.
 */
public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
