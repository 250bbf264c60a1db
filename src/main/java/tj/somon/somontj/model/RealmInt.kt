package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A boxed int, so a list of ints can be kept as a list of stored objects.
 */
@RealmClass
open class RealmInt(
    var value: Int = 0
) : RealmObject()
