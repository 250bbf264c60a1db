package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * One attribute shown on a listing card, e.g. an icon with "120 m²".
 */
@RealmClass
open class AttributeVisible(

    var iconId: Int? = null,

    var measureUnit: String? = null,

    var verboseName: String? = null,

    var value: String? = null,

    var splitter: String? = null
) : RealmObject()
