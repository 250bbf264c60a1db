/*
 * Builds a ViewModel of type VM from an input of type DATA.
 */
package tj.somon.somontj.presentation.common

import androidx.lifecycle.ViewModel

interface BaseViewModelFactory<DATA, out VM : ViewModel> {
    fun create(data: DATA): VM
}
