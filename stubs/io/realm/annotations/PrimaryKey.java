// Stand-in for Realm's annotations (io.realm:realm-annotations), kept at run time because the
// in-memory store of io.realm reads them by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field whose value identifies an object: copyToRealmOrUpdate and insertOrUpdate update the
 * stored object with the same value instead of adding a second one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
