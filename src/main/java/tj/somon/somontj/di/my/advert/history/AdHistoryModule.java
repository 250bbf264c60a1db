/*
 * Empty Dagger module listed by HistoryAdComponent; it supplies no bindings itself.
 */
package tj.somon.somontj.di.my.advert.history;

import dagger.Module;

@Module
public class AdHistoryModule {
}
