/*
 * Gson TypeToken subclass capturing RealmList<RealmInt>, so Gson can deserialize that generic
 * type.
 */
package tj.somon.somontj.model.data.room

import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import tj.somon.somontj.model.RealmInt

class RealmListIntTypeToken internal constructor() : TypeToken<RealmList<RealmInt>>()
