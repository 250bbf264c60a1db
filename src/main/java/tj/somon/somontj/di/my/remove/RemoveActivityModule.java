/*
 * Empty Dagger module: adding it to a component contributes no bindings.
 */
package tj.somon.somontj.di.my.remove;

import dagger.Module;

@Module
public class RemoveActivityModule {
}
