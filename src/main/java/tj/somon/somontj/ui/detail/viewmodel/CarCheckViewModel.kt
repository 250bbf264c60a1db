/*
 * Holds the buyer's contact details, advert id and price for the car check purchase flow.
 * setCarCheckData stores the inputs and getAdvertId reads the id back, giving -1 when nothing was
 * stored.
 */
package tj.somon.somontj.ui.detail.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class CarCheckViewModel(application: Application) : AndroidViewModel(application) {

    private val userPhone = MutableLiveData<String>()
    val carCheckPrice = MutableLiveData<String>()
    private val userName = MutableLiveData<String>()
    private val userEmail = MutableLiveData<String>()

    val error = MutableLiveData("")

    private val advertId = MutableLiveData<Int>()

    fun setCarCheckData(
        phone: String? = "",
        name: String? = "",
        email: String? = "",
        advertIdValue: Int? = -1,
    ) {
        // Null arguments become empty strings, and a null advert id becomes -1, so the stored
        // values are never null after this call.
        userPhone.value = phone ?: ""
        userName.value = name ?: ""
        userEmail.value = email ?: ""
        advertId.value = advertIdValue ?: -1
    }

    fun setCarCheckPrice(price: String) {
        carCheckPrice.value = price
    }

    fun getAdvertId(): Int {
        // Before setCarCheckData has run the LiveData holds null, which is reported as -1.
        return advertId.value ?: -1
    }
}
