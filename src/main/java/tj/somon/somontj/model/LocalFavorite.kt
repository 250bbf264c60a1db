/*
 * Realm-stored favorite keyed by its primary id, with a deleted flag and a timestamp. The open
 * class and the all-default primary constructor give Realm the subclassable, no-argument form it
 * needs.
 */
package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocalFavorite(

        @PrimaryKey
        private var id : Int = 0,

        private var deleted : Boolean = false,

        private var timestamp: Long = 0

): RealmObject() {

    /**
     * Leaves timestamp at its default of 0.
     */
    constructor(id: Int, deleted: Boolean) : this() {
        this.id = id
        this.deleted = deleted
    }

    fun getId(): Int = id

    override fun toString(): String = "id: $id  isDeleted: $deleted timestamp: $timestamp"

    companion object
}
