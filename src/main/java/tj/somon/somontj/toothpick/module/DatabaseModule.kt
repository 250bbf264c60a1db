/*
 * Binds the Room database, the category DAO and CategoryRepository for the scope that installs
 * this module.
 */
package tj.somon.somontj.toothpick.module

import tj.somon.somontj.model.data.room.AppDatabase
import tj.somon.somontj.model.repository.categories.CategoryDao
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.toothpick.provider.RoomDBProvider

import toothpick.config.Module

class DatabaseModule(roomDatabase: AppDatabase) : Module() {
    init {
        bind(AppDatabase::class.java).toProvider(RoomDBProvider::class.java).providesSingletonInScope()

        // The DAO is taken from the database passed to the constructor, once, when the module is
        // built.
        bind(CategoryDao::class.java).toInstance(roomDatabase.categoryDao())
        bind(CategoryRepository::class.java)
    }
}
