/*
 * Gives car-check view model lookup the activity's default ViewModelProvider.Factory, fetched each
 * time it is invoked.
 */
package tj.somon.somontj.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CarCheckViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
