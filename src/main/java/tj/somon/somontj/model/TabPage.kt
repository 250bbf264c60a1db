package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Paging state of one tab of the user's own adverts; cleared whenever that screen starts fresh.
 */
@RealmClass
open class TabPage(

    @PrimaryKey
    var tab: Int = 0,

    var page: Int = 1
) : RealmObject()
