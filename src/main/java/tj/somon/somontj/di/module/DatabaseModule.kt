/*
 * Builds one Room database singleton and exposes each of its DAOs as a singleton, so every DAO in
 * the graph comes from that same database instance.
 */
package tj.somon.somontj.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tj.somon.somontj.model.data.room.RoomAppDatabase
import tj.somon.somontj.model.repository.categories.CategoryDao
import tj.somon.somontj.model.repository.categories.LiteAdDao
import tj.somon.somontj.model.repository.categories.LiteCategoryDao
import tj.somon.somontj.model.repository.city.CityDao
import tj.somon.somontj.model.repository.city.DistrictDao

@Module
class DatabaseModule {
    @Singleton
    @Provides
    fun get(context: Context): RoomAppDatabase = RoomAppDatabase.build(context)

    @Singleton
    @Provides
    fun provideCategoryDao(db: RoomAppDatabase): CategoryDao = db.categoryDao()

    @Singleton
    @Provides
    fun provideLiteAdDao(db: RoomAppDatabase): LiteAdDao = db.liteAdDao()

    @Singleton
    @Provides
    fun provideCityDao(db: RoomAppDatabase): CityDao = db.cityDao()

    @Singleton
    @Provides
    fun provideDistrictDao(db: RoomAppDatabase): DistrictDao = db.districtDao()
    @Singleton
    @Provides
    fun provideLiteCategoryDao(db: RoomAppDatabase): LiteCategoryDao = db.liteCategoryDao()

}
