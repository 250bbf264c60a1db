/*
 * Declares an empty Dagger module that adds no bindings of its own.
 */
package tj.somon.somontj.di.advert.detail

import dagger.Module

@Module
interface AdCategoryModule
