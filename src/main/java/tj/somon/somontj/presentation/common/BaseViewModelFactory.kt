package tj.somon.somontj.presentation.common

import tj.somon.somontj.ui.base.BaseViewModel

/**
 * Builds one view model from a DATA value; out lets subtype factories pass as base ones.
 */
interface BaseViewModelFactory<DATA, out VM : BaseViewModel> {
    fun create(data: DATA): VM
}
