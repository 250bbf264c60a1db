package tj.somon.somontj.model

import io.realm.annotations.PrimaryKey

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A stored key-value pair.
 */
@RealmClass
open class Association(
    @PrimaryKey
    var key: String = "",

    var value: String? = null
) : RealmObject()
