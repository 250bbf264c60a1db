/*
 * Java scope annotation; Dagger keeps one instance per binding in a component marked with it.
 */
package tj.somon.somontj.di.my.advert.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonAdScope {
}
