/*
 * Declares the Room database over five entity tables (the rubric tree, lite rubrics, cities,
 * districts and lite ads), with Converters applied to all of them, and exposes one DAO accessor
 * per table. build() opens the file named by NAME on the application context, and
 * RoomAppDatabase_Impl supplies the table creation, checks and DAO instances.
 */
package tj.somon.somontj.model.data.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import tj.somon.somontj.model.data.server.response.CityRemote
import tj.somon.somontj.model.data.server.response.DistrictRemote
import tj.somon.somontj.model.data.server.response.LiteAdRemote
import tj.somon.somontj.model.data.server.response.LiteCategoryRemote
import tj.somon.somontj.model.repository.categories.CategoryDao
import tj.somon.somontj.model.repository.categories.LiteAdDao
import tj.somon.somontj.model.repository.categories.LiteCategoryDao
import tj.somon.somontj.model.repository.city.CityDao
import tj.somon.somontj.model.repository.city.DistrictDao

/**
 * The app's SQLite database: the rubric tree, lite rubrics, cities with districts and cached
 * listing ads. A schema change drops and recreates the tables, since everything here is reloaded
 * from the server.
 */
@Database(
    entities = [
        CategoryEntity::class,
        LiteCategoryRemote::class,
        CityRemote::class,
        DistrictRemote::class,
        LiteAdRemote::class
    ],
    version = RoomAppDatabase.VERSION,
    exportSchema = false
)
/**
 * Converters is registered at database level, so its conversions are available to every entity and
 * every DAO declared here.
 */
@TypeConverters(Converters::class)
abstract class RoomAppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    abstract fun liteCategoryDao(): LiteCategoryDao

    abstract fun cityDao(): CityDao

    abstract fun districtDao(): DistrictDao

    abstract fun liteAdDao(): LiteAdDao

    companion object {
        /**
         * Room compares this with the version stored in the file; a higher value with no Migration
         * registered sends the open down the destructive path set in build().
         */
        const val VERSION = 1

        private const val NAME = "somon_room.db"

        /**
         * Each call creates a separate database object with its own DAOs and invalidation tracker
         * over the same file; passing the application context keeps it from holding on to an
         * Activity.
         */
        @JvmStatic
        fun build(context: Context): RoomAppDatabase =
            Room.databaseBuilder(context.applicationContext, RoomAppDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
