/*
 * Empty Dagger module named by RemoveComponent; it contributes no bindings.
 */
package tj.somon.somontj.di.my.remove;

import dagger.Module;

@Module
public class RemoveModule {
}
