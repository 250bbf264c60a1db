/*
 * Wraps the advert repository for recommendations, image and text suggestions, and rubric types.
 * The other methods pass the repository's stream straight through. recommendationsLiteAd instead
 * maps each recommended Advert into a LiteAd list item, copying the author into the model User. It
 * fills the favorite flag from Favorites and the viewed flag from a Realm lookup.
 */
package tj.somon.somontj.domain.advert.interactor;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import tj.somon.somontj.domain.advert.repository.AdRepository;
import tj.somon.somontj.domain.advert.repository.AdRepositoryImpl;
import tj.somon.somontj.domain.entity.Advert;
import tj.somon.somontj.domain.entity.User;
import tj.somon.somontj.favorite.Favorites;
import tj.somon.somontj.model.LiteAd;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.Viewed;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.AdTypeInfo;
import tj.somon.somontj.model.advert.SuggestCategoryResponse;
import tj.somon.somontj.realm.SafeRealm;

/**
 * Рекомендации
 */
@Deprecated
public class AdvertInteractor {

    /**
     * Held as the interface, although the constructor requires the concrete AdRepositoryImpl.
     */
    @NonNull
    private final AdRepository mAdRepository;

    @Inject
    public AdvertInteractor(@NonNull AdRepositoryImpl adRepository) {
        mAdRepository = adRepository;
    }

    /**
     * The mapping runs once per emitted advert and does a favorites lookup and a Realm query for
     * every item.
     */
    public Observable<LiteAd> recommendationsLiteAd(final int adId) {
        return mAdRepository.recommendations(adId)
                .map(new Function<Advert, LiteAd>() {
                    @Override
                    public LiteAd apply(Advert a) {

                        LiteAd ad = new LiteAd();

                        int id = a.getAdId();
                        ad.setId(id);
                        ad.setCategory(a.getCategory());
                        // Every recommendation uses row 1 and no top marker; for advert id 42 the
                        // key is "recommendation.1.42.".
                        ad.setInternalKey(buildInternalKey("recommendation", 1, false, id));
                        ad.setTitle(a.getTitle());
                        // toPlainString gives a decimal string without exponent notation, so
                        // 1.5E+3 becomes "1500"; a missing price stays null.
                        ad.setPrice(a.getPrice() == null ? null : a.getPrice().toPlainString());
                        ad.setPremium(a.isInPremium());
                        ad.setTop(a.isInTop());

                        // The entity author is copied field by field into the model User that
                        // LiteAd carries; authorE must be non-null here.
                        User authorE = a.getAuthor();
                        tj.somon.somontj.model.User author = new tj.somon.somontj.model.User();
                        author.setId(authorE.getId());
                        author.setAccountType(authorE.getAccountType());
                        author.setCompanyName(authorE.getCompanyName());
                        author.setContactPhone(authorE.getContactPhone());
                        author.setFacebook(authorE.getFacebook());
                        author.setHas_email(authorE.getHasEmail());
                        author.setInstagram(authorE.getInstagram());
                        author.setJoined(authorE.getJoined());
                        author.setLegalName(authorE.getLegalName());
                        author.setOk(authorE.getOk());
                        author.setLogo(authorE.getLogo());
                        author.setName(authorE.getName());
                        author.setPhone(authorE.getPhone());
                        author.setTelegram(authorE.getTelegram());
                        author.setViber(authorE.getViber());
                        author.setWebsite(authorE.getWebsite());
                        author.setWhatsapp(authorE.getWhatsapp());
                        ad.setUser(author);

                        ad.setThumbUrl(a.getAdImage());
                        ad.setFavorite(Favorites.isFavorite(id));
                        // The verified flag is read from the entity author, not from the copied
                        // User.
                        ad.setUserVerified(authorE.isVerified());

                        // Try-with-resources closes the Realm instance right after the lookup,
                        // once per mapped advert.
                        try (Realm realm = SafeRealm.get().getRealm()) {
                            // An advert counts as viewed when a Viewed row with the same id
                            // exists.
                            ad.setViewed(realm.where(Viewed.class).equalTo("id", id).findFirst() != null);
                        }

                        return ad;
                    }
                });
    }

    public Single<List<Suggested>> suggestedByImage(int adId, int categoryId) {
        return mAdRepository.suggestedByImage(adId, categoryId);
    }

    public Single<SuggestCategoryResponse> suggestedByText(String query, int limit) {
        return mAdRepository.suggestedByText(query, limit);
    }

    public Single<List<AdType>> rubricTypes() {
        return mAdRepository.rubricTypes();
    }

    public Single<AdTypeInfo> rubricTypeInfo(int category) {
        return mAdRepository.rubricTypeInfo(category);
    }

    /**
     * Joins the parts with dots. The last part is "top" or empty, so a non-top key ends with a
     * trailing dot.
     */
    private static String buildInternalKey(String type, int row, boolean isTopRubric, int advertId) {
        return type + "." + row + "." + advertId + "." + (isTopRubric ? "top" : "");
    }
}
