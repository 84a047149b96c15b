// Stand-in for the update policy that the app passes to Realm's copyToRealmOrUpdate, see RealmModel.
package io.realm;

/**
 * How {@link Realm#copyToRealmOrUpdate(RealmModel, UpdatePolicy)} writes fields: with
 * CHECK_SAME_VALUES_BEFORE_SET a field that already holds an equal value is left as it is.
 */
public enum UpdatePolicy {
    CHECK_SAME_VALUES_BEFORE_SET
}
