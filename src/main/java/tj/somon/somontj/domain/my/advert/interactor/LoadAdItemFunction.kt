/*
 * Provides a mapper from a MyAdvert to a Maybe of the locally stored AdItem, found by a fixed id.
 */
package tj.somon.somontj.domain.my.advert.interactor

import io.reactivex.MaybeSource
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.model.AdItem

internal class LoadAdItemFunction(private val id: Int, private val interactor: AdvertInteractor) : Function1<MyAdvert, MaybeSource<out AdItem>> {
    override fun invoke(it: MyAdvert): MaybeSource<out AdItem> {
        // The incoming advert is ignored; the id comes from the constructor, so every call repeats
        // the same local lookup.
        return interactor.localRepository.getAdItem(id)
    }
}
