package tj.somon.somontj.model

import io.realm.RealmList
import io.realm.annotations.PrimaryKey

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A named list of ad ids kept in a fixed order.
 */
@RealmClass
open class OrderedAdList(
    @PrimaryKey
    var listId: String = "",

    var ids: RealmList<Int> = RealmList()
) : RealmObject()
