/*
 * Declares the reactive contract for advert data: category suggestions from text or for an image,
 * recommendations for one advert, and the list and details of rubric types, each delivered as an
 * RxJava Single or Observable.
 */
package tj.somon.somontj.domain.advert.repository;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import tj.somon.somontj.domain.entity.Advert;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.AdTypeInfo;
import tj.somon.somontj.model.advert.SuggestCategoryResponse;

public interface AdRepository {

    Single<SuggestCategoryResponse> suggestedByText(String text, int limit);

    Observable<Advert> recommendations(int adId);

    Single<List<AdType>> rubricTypes();

    Single<AdTypeInfo> rubricTypeInfo(int rubricId);

    Single<List<Suggested>> suggestedByImage(int rubricId, int rubricType);

}
