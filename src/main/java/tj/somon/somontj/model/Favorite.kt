package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * An ad id in the favorites list as last synced with the server.
 */
@RealmClass
open class Favorite(

    @PrimaryKey
    var id: Int = 0
) : RealmObject()
