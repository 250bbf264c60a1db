package tj.somon.somontj.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Cached copy of one saved search, so the list can be shown without the network.
 */
@RealmClass
open class SavedSearchRealmModel(

    @PrimaryKey
    var id: Int = 0,

    var rawQuery: String? = null,

    var totalAvertCount: Int = 0,

    var newAds: RealmList<Int> = RealmList(),

    var titles: RealmList<AttributeRealmModel> = RealmList(),

    var isActivePush: Boolean = false
) : RealmObject()
