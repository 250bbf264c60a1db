/*
 * Internal parcelable holding a title and brochure files, carried through the arguments from
 * newInstance to initWidget.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.newproject.domain.LarixonFile

@Parcelize
internal data class BrochuresInfo(
    val title: String,
    val files: List<LarixonFile>
) : DomainModel
