package tj.somon.somontj.realm

import com.google.gson.Gson

import io.realm.Realm

import org.json.JSONArray

import tj.somon.somontj.model.Payment

/**
 * Stores the user's payment history in Realm.
 */
object Payments {

    private val gson = Gson()

    /**
     * Replaces the stored payments with the given "results" array of the payments request. The
     * realm must be open on the calling thread; the write is one transaction.
     */
    @JvmStatic
    fun parseAndStore(results: JSONArray, realm: Realm) {
        val payments = ArrayList<Payment>(results.length())
        for (i in 0 until results.length()) {
            val item = results.optJSONObject(i) ?: continue
            payments.add(gson.fromJson(item.toString(), Payment::class.java))
        }
        realm.executeTransaction { r ->
            r.delete(Payment::class.java)
            r.copyToRealmOrUpdate(payments)
        }
    }
}
