/*
 * Builds version and build-code labels for an about screen by appending fixed values to
 * caller-supplied prefix text, and exposes them as LiveData.
 */
package tj.somon.somontj.ui.about.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {

    val version = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    fun setupData(versionText: String, assemblingText: String) {
        this.version.value = versionText + " " + "4.5.0"
        this.code.value = assemblingText + " " + "45000"
    }
}
