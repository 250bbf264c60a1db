package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * A city (and optionally one of its districts) the user picked for the listing filter.
 */
@RealmClass
open class SelectedCity(
    var cityId: Int = -1,

    var districtId: Int = -1
) : RealmObject()
