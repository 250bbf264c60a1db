/*
 * Exposes the translation load of TranslateRepository as a Completable, adding no scheduling or
 * error handling of its own.
 */
package tj.somon.somontj.model.interactor.translate

import io.reactivex.Completable
import javax.inject.Inject
import tj.somon.somontj.model.repository.translate.TranslateRepository

class TranslateInteractor @Inject constructor(private val repository: TranslateRepository) {

    fun loadTranslate(): Completable = repository.loadTranslate()

}
