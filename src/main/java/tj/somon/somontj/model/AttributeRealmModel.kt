package tj.somon.somontj.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * One filter criterion of a cached saved search: its key, shown title and chosen values.
 */
@RealmClass
open class AttributeRealmModel(

    var key: String = "",

    var title: String = "",

    var values: RealmList<String> = RealmList()
) : RealmObject()
