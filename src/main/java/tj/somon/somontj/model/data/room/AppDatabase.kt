/*
 * Declares a Room database over CategoryEntity rows, readable only through categoryDao(), and
 * builds it on the application context so holding it does not hold an activity.
 */
package tj.somon.somontj.model.data.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import tj.somon.somontj.model.repository.categories.CategoryDao

/**
 * The rubric tree database of the screens still wired through Toothpick. It holds only the
 * "category" table.
 */
@Database(entities = [CategoryEntity::class], version = AppDatabase.VERSION, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    companion object {
        const val VERSION = 1

        private const val NAME = "somon_categories.db"

        /**
         * With no migrations given, a raised VERSION drops and recreates the table, losing stored
         * rubrics, instead of failing the open.
         */
        @JvmStatic
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
