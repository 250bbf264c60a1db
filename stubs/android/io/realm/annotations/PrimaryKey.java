// Stand-in for Realm (io.realm.annotations.PrimaryKey): annotation kept at run time so the in-memory store can read it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the primary-key field of a model class; copyToRealmOrUpdate matches stored objects on it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
