/*
 * Parcelable domain wrapper around one phone string, with the Parcelable code generated by
 * @Parcelize.
 */
package tj.somon.somontj.model

import kotlinx.parcelize.Parcelize

import tj.somon.somontj.domain.DomainModel

@Parcelize
class Phone(
    val phone: String
): DomainModel
