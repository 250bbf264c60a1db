/*
 * Supplies the CV screen's model and presenter inside CVScope, using the view, lifecycle owner and
 * ad id passed to its constructor. The model gets the ad id and the shared CommonRepository, and
 * the presenter is built around that model.
 */
package tj.somon.somontj.di.advert.detail.cv

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides

import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.ui.detail.cv.CvMVP
import tj.somon.somontj.ui.detail.cv.CvModel
import tj.somon.somontj.ui.detail.cv.CvPresenter

@Module
class CVModule(val view: CvMVP.View, val lifecycleOwner: LifecycleOwner, private val mAdId: Int) {

    /**
     * Scoped, so within one CVComponent the presenter and any other consumer share a single model
     * instance.
     */
    @CVScope
    @Provides
    fun getModel(aContext: Context, commonRepository: CommonRepository): CvMVP.Model {
        return CvModel(aContext, mAdId, commonRepository)
    }

    @CVScope
    @Provides
    fun providePresenter(
        aModel: CvMVP.Model
    ): CvPresenter {
        return CvPresenter(lifecycleOwner, view, aModel)
    }
}
