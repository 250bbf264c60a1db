// Stand-in for Realm (io.realm.annotations.Ignore): annotation kept at run time so the in-memory store can read it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that is not stored; the in-memory store keeps the object itself, copyFromRealm leaves it at its default. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
