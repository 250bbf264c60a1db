/*
 * Holds one observable loading flag, false at first, for observers to watch.
 */
package tj.somon.somontj.ui.menu.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {

    val loading = MutableLiveData(false)

}
