/*
 * Empty Dagger module, marked deprecated, that adds no bindings to CommonAdComponent.
 */
package tj.somon.somontj.di.my.advert.common;

import dagger.Module;

@Deprecated
@Module
public class CommonAdModule {
}
