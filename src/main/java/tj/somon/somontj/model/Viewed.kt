package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Marks an ad the user has opened; one row per ad id.
 */
@RealmClass
open class Viewed(

    @PrimaryKey
    var id: Int = 0,

    var timestamp: Long = 0
) : RealmObject()
