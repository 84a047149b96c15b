// Stand-in for Realm's annotations (io.realm:realm-annotations), kept at run time because the
// in-memory store of io.realm reads them by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name under which a field is stored, when it differs from the Java field name: queries,
 * sorting and the schema use this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RealmField {
    String value() default "";

    String name() default "";
}
