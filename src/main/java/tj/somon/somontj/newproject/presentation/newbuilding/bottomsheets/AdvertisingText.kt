/*
 * Parcelable model holding a public title and a private description, passed between screens as
 * fragment arguments.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel

@Parcelize
internal class AdvertisingText(val title: String, private val description: String) : DomainModel
