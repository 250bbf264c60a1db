/*
 * Opens the app's Room database through AppDatabase.build with the injected Context, once per
 * scope where it is bound.
 */
package tj.somon.somontj.toothpick.provider

import android.content.Context

import javax.inject.Inject
import javax.inject.Provider

import tj.somon.somontj.model.data.room.AppDatabase

class RoomDBProvider @Inject constructor(private val context: Context) : Provider<AppDatabase> {
    override fun get(): AppDatabase = AppDatabase.build(context)

}
