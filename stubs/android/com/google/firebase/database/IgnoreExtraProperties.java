// Stand-in for Firebase Realtime Database (com.google.firebase.database.IgnoreExtraProperties): stored keys with
// no matching property are skipped silently when a value is mapped onto the class (otherwise they are logged).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
