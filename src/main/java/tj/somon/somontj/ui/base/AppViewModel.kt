/*
 * Gives a view model one Realm instance, taken from SafeRealm when it is constructed.
 */
package tj.somon.somontj.ui.base

import androidx.lifecycle.ViewModel

import io.realm.Realm

import tj.somon.somontj.realm.SafeRealm

class AppViewModel : ViewModel() {

    val realm: Realm = SafeRealm.get().realm()
}
