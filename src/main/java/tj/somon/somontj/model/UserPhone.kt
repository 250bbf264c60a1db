/*
 * Realm record that links a user id, its primary key, with a phone number.
 */
package tj.somon.somontj.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class UserPhone : RealmObject() {

    @PrimaryKey
    private var userId: Int = 0
    private var phone: String = ""

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    fun getPhone(): String {
        return this.phone
    }

    fun setPhone(phone: String) {
        this.phone = phone
    }

    /**
     * Runs after the property initializers, so a new instance starts with userId -1 and an empty
     * phone.
     */
    init {
        userId = -1
        phone = ""
    }

    override fun toString(): String {
        return "userId: $userId  phone: $phone"
    }
}
