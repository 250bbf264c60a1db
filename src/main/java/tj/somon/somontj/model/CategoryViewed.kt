package tj.somon.somontj.model

import io.realm.annotations.PrimaryKey

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A rubric the user has opened, with the time of the last visit.
 */
@RealmClass
open class CategoryViewed(
    @PrimaryKey
    var id: Int = 0,

    var timestamp: Long = 0
) : RealmObject()
