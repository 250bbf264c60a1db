/*
 * Fetches advert data through the injected API service and turns the responses into domain
 * objects. Recommendations arrive as a page whose results are flattened into a stream of Advert
 * entities, each built field by field, with dates read by the private parseDate helper. Image
 * suggestions take an optional query parameter and are mapped item by item to domain form. Text
 * suggestions are wrapped in a response object, and both rubric type calls return the API result
 * unchanged.
 */
package tj.somon.somontj.domain.advert.repository;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tj.somon.somontj.domain.entity.Advert;
import tj.somon.somontj.domain.remote.ImagesModel;
import tj.somon.somontj.domain.remote.RecommendationPage;
import tj.somon.somontj.domain.MappersKt;
import tj.somon.somontj.helper.ApiConverter;
import tj.somon.somontj.model.AppCustomization;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.AdTypeInfo;
import tj.somon.somontj.model.advert.SuggestCategoryResponse;
import tj.somon.somontj.model.data.server.response.SuggestedRemote;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.retrofit.ApiService;

public class AdRepositoryImpl implements AdRepository {

    /**
     * The only dependency; it is set once in the constructor and every method reads it.
     */
    private final ApiService mApiService;

    @Inject
    public AdRepositoryImpl(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<Advert> recommendations(int adId) {

        // The page's results list is unwrapped and the Single becomes an Observable so that
        // flatMapIterable can emit each item on its own; subscribeOn runs the request and the
        // mapping on the IO scheduler.
        return mApiService
                .recommendations(adId)
                .map(RecommendationPage::getResults)
                .toObservable()
                .flatMapIterable(adList -> adList)
                .map(
                        adModel -> {
                            Advert advert = new Advert();
                            advert.setAdId(adModel.getId());
                            // A null or empty price string gives a null price instead of reaching
                            // the BigDecimal constructor, which throws on an empty string.
                            advert.setPrice(TextUtils.isEmpty(adModel.getPrice())
                                    ? null
                                    : new BigDecimal(adModel.getPrice()));
                            advert.setCategory(adModel.getRubric());
                            advert.setTitle(adModel.getTitle());
                            advert.setInPremium(adModel.isInPremium());
                            advert.setInTop(adModel.isInTop());
                            advert.setPriceDescription(adModel.getPriceDescription());

                            List<ImagesModel> images = adModel.getImages();
                            // Only the first image's getOrig value becomes the advert picture;
                            // with a null or empty list the picture stays unset.
                            if (images != null && images.size() > 0) {
                                advert.setAdImage(images.get(0).getOrig());
                            }

                            ApiConverter converter = AppCustomization.getApiConverter();
                            // The publication date falls back to the creation date when the raise
                            // date is empty or fails to parse; for example, an empty raise date
                            // and a readable created date give the created date as the publication
                            // date.
                            Date raiseDate = parseDate(converter, adModel.getRaiseDate());
                            if (raiseDate == null) {
                                raiseDate = parseDate(converter, adModel.getCreatedDate());
                            }
                            advert.setPublicationDate(raiseDate);
                            // The created date is parsed a second time on its own, so createAt is
                            // null whenever that string is empty or unparseable, whatever the
                            // raise date was.
                            advert.setCreateAt(parseDate(converter, adModel.getCreatedDate()));

                            advert.setHitCount(adModel.getHitCount());
                            advert.setPhoneHitCount(adModel.getPhoneHitcount());

                            advert.setAuthor(ExtensionsKt.toViewModel(adModel.getUser()));

                            return advert;
                        })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<Suggested>> suggestedByImage(int adrId, int rubricType) {
        // Optional query parameters; when none are added the map stays empty.
        Map<String, String> params = new HashMap<>();

        // -1 means no rubric type filter
        if (rubricType != -1) {
            params.put("rubric_type", String.valueOf(rubricType));
        }

        return mApiService.suggestedByImage(adrId, params)
                .map(remotes -> {
                    List<Suggested> suggested = new ArrayList<>();
                    // Converts each remote item in turn, so the result keeps the order and size of
                    // the server list.
                    for (SuggestedRemote remote : remotes) suggested.add(MappersKt.toDomain(remote));
                    return suggested;
                });
    }

    /**
     * Returns null for a null or empty string or on ParseException; otherwise the converter's
     * epoch value is treated as milliseconds by the Date constructor.
     */
    private Date parseDate(ApiConverter converter, String date) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            return new Date(converter.parseDateAsEpoch(date));
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public Single<SuggestCategoryResponse> suggestedByText(String text, int categoryId) {
        // The second argument goes to the API unchanged as its category argument, and the raw
        // result is wrapped by the SuggestCategoryResponse constructor.
        return mApiService.suggestedByText(text, categoryId).map(SuggestCategoryResponse::new);
    }

    @Override
    public Single<List<AdType>> rubricTypes() {
        // No mapping and no scheduler are applied here, unlike recommendations, so the caller
        // picks the thread.
        return mApiService.rubricTypes();
    }

    @Override
    public Single<AdTypeInfo> rubricTypeInfo(int rubricId) {
        return mApiService.rubricTypeInfo(rubricId);
    }

}
