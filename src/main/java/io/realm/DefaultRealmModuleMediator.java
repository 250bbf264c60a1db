/*
 * Routes schema, object-creation, copy, insert, JSON-import and detached-copy requests for a fixed
 * set of 29 model classes to each class's own proxy type. Each dispatch method first settles which
 * model class is meant. That comes either from a Class argument or from an object's runtime class,
 * stepping up to the superclass when the object is a proxy. It then walks an if/else chain of
 * exact equals tests, in the same order as MODEL_CLASSES, and calls the matching proxy's static
 * method, throwing the exception from getMissingProxyClassException when nothing matches. The only
 * shared state is the read-only MODEL_CLASSES set, plus the BaseRealm object context that
 * newInstance fills and clears around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import tj.somon.somontj.domain.entity.LarixonImage;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.AdViewEvent;
import tj.somon.somontj.model.Association;
import tj.somon.somontj.model.AttributeRealmModel;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.CategoryViewed;
import tj.somon.somontj.model.ChildCategory;
import tj.somon.somontj.model.City;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.CustomFields;
import tj.somon.somontj.model.District;
import tj.somon.somontj.model.Favorite;
import tj.somon.somontj.model.ImeiInfoField;
import tj.somon.somontj.model.LiteAd;
import tj.somon.somontj.model.LocalFavorite;
import tj.somon.somontj.model.OrderedAdList;
import tj.somon.somontj.model.PayService;
import tj.somon.somontj.model.Payment;
import tj.somon.somontj.model.RealmInt;
import tj.somon.somontj.model.SavedSearchRealmModel;
import tj.somon.somontj.model.SelectedCity;
import tj.somon.somontj.model.TabPage;
import tj.somon.somontj.model.Tariff;
import tj.somon.somontj.model.User;
import tj.somon.somontj.model.UserPhone;
import tj.somon.somontj.model.Viewed;
import tj.somon.somontj.model.advert.CloudinaryVideo;

/**
 * Carries the RealmModule annotation with no attributes and extends RealmProxyMediator. The
 * classes it handles are exactly those named in MODEL_CLASSES, in the schema map and in each
 * chain, so all of these lists have to agree for a class to work through every method.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 29 model classes this mediator answers for. It is filled once in the static block
     * below and then wrapped read-only, so getModelClasses hands out the same object on every call
     * and callers cannot add to it or remove from it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 29 equals the number of add calls that follow. A HashSet keeps no order,
        // so the order of these lines only matters for matching them against the if/else chains,
        // which list the classes in the same sequence.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(29);
        // Each class added here also needs an entry in getExpectedObjectSchemaInfoMap and a branch
        // in every dispatch chain. A class that is in this set but has no branch in some method
        // passes getModelClasses, yet in that method it falls through to the final throw.
        modelClasses.add(SavedSearchRealmModel.class);
        // A repeated add would be ignored silently by the HashSet. The set ends with 29 members
        // only because every class named in this block is distinct.
        modelClasses.add(Author.class);
        modelClasses.add(RealmInt.class);
        modelClasses.add(AdImage.class);
        modelClasses.add(City.class);
        modelClasses.add(PayService.class);
        modelClasses.add(Association.class);
        modelClasses.add(District.class);
        modelClasses.add(SelectedCity.class);
        modelClasses.add(Viewed.class);
        modelClasses.add(Favorite.class);
        modelClasses.add(ChildCategory.class);
        modelClasses.add(Coordinates.class);
        modelClasses.add(LiteAd.class);
        modelClasses.add(OrderedAdList.class);
        modelClasses.add(CategoryViewed.class);
        modelClasses.add(AdViewEvent.class);
        modelClasses.add(LocalFavorite.class);
        modelClasses.add(CustomFields.class);
        modelClasses.add(AttributeRealmModel.class);
        modelClasses.add(Payment.class);
        modelClasses.add(User.class);
        modelClasses.add(Tariff.class);
        modelClasses.add(TabPage.class);
        modelClasses.add(AdItem.class);
        // This entry and the next come from packages other than the one most of the models share.
        // The mediator handles them exactly like the rest, and only their proxy type names encode
        // the different package.
        modelClasses.add(LarixonImage.class);
        modelClasses.add(CloudinaryVideo.class);
        modelClasses.add(UserPhone.class);
        modelClasses.add(ImeiInfoField.class);
        // Collections.unmodifiableSet wraps the set rather than copying it. Because the local
        // modelClasses goes out of scope when the block ends, the wrapper becomes the only path to
        // the set. Any attempt to add or remove through it throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the object schema its proxy
     * reports. The keys match MODEL_CLASSES one for one, so a class listed in the set but left out
     * here would have no expected schema in the result.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for the 29 entries put below. A new map is made per call, so a caller that changes
        // the returned map affects only its own copy. Each value is stored exactly as the proxy's
        // getExpectedObjectSchemaInfo returns it.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(29);
        // Keys are the model classes, not the proxy classes. For example, the Author entry is
        // keyed by Author.class, while its value comes from the Author proxy's static method.
        infoMap.put(SavedSearchRealmModel.class, tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Author.class, tj_somon_somontj_model_AuthorRealmProxy.getExpectedObjectSchemaInfo());
        // Every value comes from a static call, so building this map creates no proxy instances.
        // All 29 calls are repeated each time the method is invoked, because nothing is cached
        // here.
        infoMap.put(RealmInt.class, tj_somon_somontj_model_RealmIntRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdImage.class, tj_somon_somontj_model_AdImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(City.class, tj_somon_somontj_model_CityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PayService.class, tj_somon_somontj_model_PayServiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Association.class, tj_somon_somontj_model_AssociationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(District.class, tj_somon_somontj_model_DistrictRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SelectedCity.class, tj_somon_somontj_model_SelectedCityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Viewed.class, tj_somon_somontj_model_ViewedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Favorite.class, tj_somon_somontj_model_FavoriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChildCategory.class, tj_somon_somontj_model_ChildCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Coordinates.class, tj_somon_somontj_model_CoordinatesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LiteAd.class, tj_somon_somontj_model_LiteAdRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderedAdList.class, tj_somon_somontj_model_OrderedAdListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryViewed.class, tj_somon_somontj_model_CategoryViewedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdViewEvent.class, tj_somon_somontj_model_AdViewEventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LocalFavorite.class, tj_somon_somontj_model_LocalFavoriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomFields.class, tj_somon_somontj_model_CustomFieldsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttributeRealmModel.class, tj_somon_somontj_model_AttributeRealmModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Payment.class, tj_somon_somontj_model_PaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, tj_somon_somontj_model_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tariff.class, tj_somon_somontj_model_TariffRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TabPage.class, tj_somon_somontj_model_TabPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdItem.class, tj_somon_somontj_model_AdItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LarixonImage.class, tj_somon_somontj_domain_entity_LarixonImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CloudinaryVideo.class, tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserPhone.class, tj_somon_somontj_model_UserPhoneRealmProxy.getExpectedObjectSchemaInfo());
        // This is the last of 29 put calls. Since every key is a distinct class, the map ends with
        // exactly 29 entries, the same count as MODEL_CLASSES.
        infoMap.put(ImeiInfoField.class, tj_somon_somontj_model_ImeiInfoFieldRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned directly and nothing in this class keeps a reference to it, so each
        // call's result is independent of earlier ones.
        return infoMap;
    }

    /**
     * Produces the ColumnInfo for one model class by passing schemaInfo unchanged to that class's
     * proxy. The declared return type is the base ColumnInfo. copyOrUpdate later casts the
     * schema's ColumnInfo for a class to that proxy's nested ColumnInfo type, so whatever the
     * schema holds for a class has to be of that nested type.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // clazz is validated through the inherited checkClass before any comparison. A class it
        // rejects never reaches the equals tests, and a class it accepts that is not among the 29
        // reaches the final throw.
        checkClass(clazz);

        // Class.equals compares Class objects by identity, so only the exact listed class matches.
        // A subclass of a model, or a proxy class passed in directly, fails every test and ends at
        // the throw.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            return tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Author.class)) {
            // For Author.class the first test fails and this second one matches, returning the
            // Author proxy's ColumnInfo built from the same schemaInfo the caller gave.
            return tj_somon_somontj_model_AuthorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmInt.class)) {
            return tj_somon_somontj_model_RealmIntRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AdImage.class)) {
            return tj_somon_somontj_model_AdImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(City.class)) {
            return tj_somon_somontj_model_CityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PayService.class)) {
            return tj_somon_somontj_model_PayServiceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Association.class)) {
            return tj_somon_somontj_model_AssociationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(District.class)) {
            return tj_somon_somontj_model_DistrictRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SelectedCity.class)) {
            return tj_somon_somontj_model_SelectedCityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Viewed.class)) {
            return tj_somon_somontj_model_ViewedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Favorite.class)) {
            return tj_somon_somontj_model_FavoriteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChildCategory.class)) {
            return tj_somon_somontj_model_ChildCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Coordinates.class)) {
            return tj_somon_somontj_model_CoordinatesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LiteAd.class)) {
            return tj_somon_somontj_model_LiteAdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderedAdList.class)) {
            return tj_somon_somontj_model_OrderedAdListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryViewed.class)) {
            return tj_somon_somontj_model_CategoryViewedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AdViewEvent.class)) {
            return tj_somon_somontj_model_AdViewEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LocalFavorite.class)) {
            return tj_somon_somontj_model_LocalFavoriteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomFields.class)) {
            return tj_somon_somontj_model_CustomFieldsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return tj_somon_somontj_model_AttributeRealmModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Payment.class)) {
            return tj_somon_somontj_model_PaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return tj_somon_somontj_model_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tariff.class)) {
            return tj_somon_somontj_model_TariffRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TabPage.class)) {
            return tj_somon_somontj_model_TabPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AdItem.class)) {
            return tj_somon_somontj_model_AdItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LarixonImage.class)) {
            // The proxy for this class is named after its different package, but the class is
            // tested and its proxy called in the same way as the others.
            return tj_somon_somontj_domain_entity_LarixonImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserPhone.class)) {
            return tj_somon_somontj_model_UserPhoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ImeiInfoField.class)) {
            // This is the last of 29 branches. A request for ImeiInfoField runs 29 equals tests
            // before reaching this line, while SavedSearchRealmModel matches on the first test, so
            // lookup cost grows with a class's position in the chain.
            return tj_somon_somontj_model_ImeiInfoFieldRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached when clazz passed checkClass but is none of the 29 classes. Every other path
            // returns a proxy result, so this method itself never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed simple-name string. The names are string literals, not
     * calls to Class.getSimpleName, so renaming a model class in Java leaves the returned name
     * unchanged unless the literal is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validated up front as in createColumnInfo, so the string lookup below never happens for
        // a class that checkClass rejects.
        checkClass(clazz);

        if (clazz.equals(SavedSearchRealmModel.class)) {
            // Each returned string has no package part. For example, SavedSearchRealmModel.class
            // yields just SavedSearchRealmModel, while updateEmbeddedObject names the same class
            // with its full package path.
            return "SavedSearchRealmModel";
        } else if (clazz.equals(Author.class)) {
            return "Author";
        } else if (clazz.equals(RealmInt.class)) {
            return "RealmInt";
        } else if (clazz.equals(AdImage.class)) {
            return "AdImage";
        } else if (clazz.equals(City.class)) {
            return "City";
        } else if (clazz.equals(PayService.class)) {
            return "PayService";
        } else if (clazz.equals(Association.class)) {
            return "Association";
        } else if (clazz.equals(District.class)) {
            return "District";
        } else if (clazz.equals(SelectedCity.class)) {
            return "SelectedCity";
        } else if (clazz.equals(Viewed.class)) {
            return "Viewed";
        } else if (clazz.equals(Favorite.class)) {
            return "Favorite";
        } else if (clazz.equals(ChildCategory.class)) {
            return "ChildCategory";
        } else if (clazz.equals(Coordinates.class)) {
            return "Coordinates";
        } else if (clazz.equals(LiteAd.class)) {
            return "LiteAd";
        } else if (clazz.equals(OrderedAdList.class)) {
            return "OrderedAdList";
        } else if (clazz.equals(CategoryViewed.class)) {
            return "CategoryViewed";
        } else if (clazz.equals(AdViewEvent.class)) {
            return "AdViewEvent";
        } else if (clazz.equals(LocalFavorite.class)) {
            return "LocalFavorite";
        } else if (clazz.equals(CustomFields.class)) {
            return "CustomFields";
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return "AttributeRealmModel";
        } else if (clazz.equals(Payment.class)) {
            return "Payment";
        } else if (clazz.equals(User.class)) {
            // Example: User.class takes 22 equals tests to get here, 21 failing and the last
            // matching, and then returns the literal User.
            return "User";
        } else if (clazz.equals(Tariff.class)) {
            return "Tariff";
        } else if (clazz.equals(TabPage.class)) {
            return "TabPage";
        } else if (clazz.equals(AdItem.class)) {
            return "AdItem";
        } else if (clazz.equals(LarixonImage.class)) {
            // Only the bare name is returned, even though this class sits in a different package
            // from most of the others. Two classes with the same simple name in different packages
            // would therefore return identical strings.
            return "LarixonImage";
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return "CloudinaryVideo";
        } else if (clazz.equals(UserPhone.class)) {
            return "UserPhone";
        } else if (clazz.equals(ImeiInfoField.class)) {
            return "ImeiInfoField";
        } else {
            // As in createColumnInfo, only a class outside the 29 ends here, because every listed
            // class returns before this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new proxy instance tied to an existing row. The proxy constructors take no
     * arguments, so realm, row, columnInfo, acceptDefaultValue and excludeFields are instead
     * stored in the BaseRealm object context for exactly the span of this call. Within this
     * method, that context is the only channel through which those values are made available while
     * the proxy is built.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched from BaseRealm's static objectContext holder rather than
        // created here. The same object may serve other calls, which is why the finally block
        // below empties it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try starts before set, so anything thrown from set onward still runs the finally
        // clear. That includes checkClass, the proxy constructor and the exception from
        // getMissingProxyClassException.
        try {
            // baseRealm arrives typed as Object and is cast here. An argument of any other type
            // throws ClassCastException before any proxy is built, and the finally block still
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context has been filled, so when it rejects clazz, it is
            // the finally block that leaves the context empty again.
            checkClass(clazz);

            // clazz.cast checks at run time that the new proxy is an instance of the requested
            // class. A proxy that was not a subtype of clazz would raise ClassCastException rather
            // than return a wrongly typed object.
            if (clazz.equals(SavedSearchRealmModel.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_SavedSearchRealmModelRealmProxy());
            } else if (clazz.equals(Author.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AuthorRealmProxy());
            } else if (clazz.equals(RealmInt.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_RealmIntRealmProxy());
            } else if (clazz.equals(AdImage.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AdImageRealmProxy());
            } else if (clazz.equals(City.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_CityRealmProxy());
            } else if (clazz.equals(PayService.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_PayServiceRealmProxy());
            } else if (clazz.equals(Association.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AssociationRealmProxy());
            } else if (clazz.equals(District.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_DistrictRealmProxy());
            } else if (clazz.equals(SelectedCity.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_SelectedCityRealmProxy());
            } else if (clazz.equals(Viewed.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_ViewedRealmProxy());
            } else if (clazz.equals(Favorite.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_FavoriteRealmProxy());
            } else if (clazz.equals(ChildCategory.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_ChildCategoryRealmProxy());
            } else if (clazz.equals(Coordinates.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_CoordinatesRealmProxy());
            } else if (clazz.equals(LiteAd.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_LiteAdRealmProxy());
            } else if (clazz.equals(OrderedAdList.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_OrderedAdListRealmProxy());
            } else if (clazz.equals(CategoryViewed.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_CategoryViewedRealmProxy());
            } else if (clazz.equals(AdViewEvent.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AdViewEventRealmProxy());
            } else if (clazz.equals(LocalFavorite.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_LocalFavoriteRealmProxy());
            } else if (clazz.equals(CustomFields.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_CustomFieldsRealmProxy());
            } else if (clazz.equals(AttributeRealmModel.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AttributeRealmModelRealmProxy());
            } else if (clazz.equals(Payment.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_PaymentRealmProxy());
            } else if (clazz.equals(User.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_UserRealmProxy());
            } else if (clazz.equals(Tariff.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_TariffRealmProxy());
            } else if (clazz.equals(TabPage.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_TabPageRealmProxy());
            } else if (clazz.equals(AdItem.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_AdItemRealmProxy());
            } else if (clazz.equals(LarixonImage.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_domain_entity_LarixonImageRealmProxy());
            } else if (clazz.equals(CloudinaryVideo.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy());
            } else if (clazz.equals(UserPhone.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_UserPhoneRealmProxy());
            } else if (clazz.equals(ImeiInfoField.class)) {
                //noinspection unchecked
                return (E) clazz.cast(new tj_somon_somontj_model_ImeiInfoFieldRealmProxy());
            } else {
                // This throw is inside the try, so the context is cleared before the exception
                // leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit path keeps one call's row and ColumnInfo from being seen by a
            // later construction that uses the same context. It also stops a failed call from
            // leaving stale values behind.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set built in the static block. No copy is made, so repeated
     * calls return the same instance and it cannot be modified through this reference.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates the existing object when update is true. It hands obj to
     * its class's proxy together with that class's ColumnInfo from realm's schema. There is no
     * checkClass call here, because the class is taken from obj itself. cache and flags pass
     * through unchanged, so whatever the proxy records in cache is still visible to the caller
     * afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is a RealmObjectProxy subtype whose superclass is the model class,
        // while an unmanaged instance already has the model class as its own class. Example: an
        // Author proxy yields Author via getSuperclass, and a plain Author yields Author directly,
        // so both reach the same branch. A null obj fails the instanceof test and then throws
        // NullPointerException at getClass.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Each branch casts the schema's ColumnInfo for the class to that proxy's nested
        // ColumnInfo type, and casts obj to the model type. If the schema held some other
        // ColumnInfo subtype for the class, ClassCastException would be thrown before any copying
        // starts.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.SavedSearchRealmModelColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealmModel.class), (SavedSearchRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(Author.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AuthorRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(Author.class), (Author) obj, update, cache, flags));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_RealmIntRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_RealmIntRealmProxy.RealmIntColumnInfo) realm.getSchema().getColumnInfo(RealmInt.class), (RealmInt) obj, update, cache, flags));
        } else if (clazz.equals(AdImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdImageRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AdImageRealmProxy.AdImageColumnInfo) realm.getSchema().getColumnInfo(AdImage.class), (AdImage) obj, update, cache, flags));
        } else if (clazz.equals(City.class)) {
            // The schema lookup happens only inside the matching branch, so one call reads the
            // ColumnInfo of just one class, here City.
            return (E) clazz.cast(tj_somon_somontj_model_CityRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_CityRealmProxy.CityColumnInfo) realm.getSchema().getColumnInfo(City.class), (City) obj, update, cache, flags));
        } else if (clazz.equals(PayService.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PayServiceRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_PayServiceRealmProxy.PayServiceColumnInfo) realm.getSchema().getColumnInfo(PayService.class), (PayService) obj, update, cache, flags));
        } else if (clazz.equals(Association.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AssociationRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AssociationRealmProxy.AssociationColumnInfo) realm.getSchema().getColumnInfo(Association.class), (Association) obj, update, cache, flags));
        } else if (clazz.equals(District.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_DistrictRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_DistrictRealmProxy.DistrictColumnInfo) realm.getSchema().getColumnInfo(District.class), (District) obj, update, cache, flags));
        } else if (clazz.equals(SelectedCity.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SelectedCityRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_SelectedCityRealmProxy.SelectedCityColumnInfo) realm.getSchema().getColumnInfo(SelectedCity.class), (SelectedCity) obj, update, cache, flags));
        } else if (clazz.equals(Viewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ViewedRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_ViewedRealmProxy.ViewedColumnInfo) realm.getSchema().getColumnInfo(Viewed.class), (Viewed) obj, update, cache, flags));
        } else if (clazz.equals(Favorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_FavoriteRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_FavoriteRealmProxy.FavoriteColumnInfo) realm.getSchema().getColumnInfo(Favorite.class), (Favorite) obj, update, cache, flags));
        } else if (clazz.equals(ChildCategory.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ChildCategoryRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_ChildCategoryRealmProxy.ChildCategoryColumnInfo) realm.getSchema().getColumnInfo(ChildCategory.class), (ChildCategory) obj, update, cache, flags));
        } else if (clazz.equals(Coordinates.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CoordinatesRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_CoordinatesRealmProxy.CoordinatesColumnInfo) realm.getSchema().getColumnInfo(Coordinates.class), (Coordinates) obj, update, cache, flags));
        } else if (clazz.equals(LiteAd.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LiteAdRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_LiteAdRealmProxy.LiteAdColumnInfo) realm.getSchema().getColumnInfo(LiteAd.class), (LiteAd) obj, update, cache, flags));
        } else if (clazz.equals(OrderedAdList.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_OrderedAdListRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_OrderedAdListRealmProxy.OrderedAdListColumnInfo) realm.getSchema().getColumnInfo(OrderedAdList.class), (OrderedAdList) obj, update, cache, flags));
        } else if (clazz.equals(CategoryViewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CategoryViewedRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_CategoryViewedRealmProxy.CategoryViewedColumnInfo) realm.getSchema().getColumnInfo(CategoryViewed.class), (CategoryViewed) obj, update, cache, flags));
        } else if (clazz.equals(AdViewEvent.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdViewEventRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AdViewEventRealmProxy.AdViewEventColumnInfo) realm.getSchema().getColumnInfo(AdViewEvent.class), (AdViewEvent) obj, update, cache, flags));
        } else if (clazz.equals(LocalFavorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LocalFavoriteRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_LocalFavoriteRealmProxy.LocalFavoriteColumnInfo) realm.getSchema().getColumnInfo(LocalFavorite.class), (LocalFavorite) obj, update, cache, flags));
        } else if (clazz.equals(CustomFields.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CustomFieldsRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_CustomFieldsRealmProxy.CustomFieldsColumnInfo) realm.getSchema().getColumnInfo(CustomFields.class), (CustomFields) obj, update, cache, flags));
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AttributeRealmModelRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AttributeRealmModelRealmProxy.AttributeRealmModelColumnInfo) realm.getSchema().getColumnInfo(AttributeRealmModel.class), (AttributeRealmModel) obj, update, cache, flags));
        } else if (clazz.equals(Payment.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PaymentRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_PaymentRealmProxy.PaymentColumnInfo) realm.getSchema().getColumnInfo(Payment.class), (Payment) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            // Example: a managed User proxy passed with update true resolves to User. The call
            // then fetches User's ColumnInfo from the schema and reaches the User proxy's
            // copyOrUpdate with update, cache and flags as given.
            return (E) clazz.cast(tj_somon_somontj_model_UserRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(Tariff.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TariffRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_TariffRealmProxy.TariffColumnInfo) realm.getSchema().getColumnInfo(Tariff.class), (Tariff) obj, update, cache, flags));
        } else if (clazz.equals(TabPage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TabPageRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_TabPageRealmProxy.TabPageColumnInfo) realm.getSchema().getColumnInfo(TabPage.class), (TabPage) obj, update, cache, flags));
        } else if (clazz.equals(AdItem.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdItemRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_AdItemRealmProxy.AdItemColumnInfo) realm.getSchema().getColumnInfo(AdItem.class), (AdItem) obj, update, cache, flags));
        } else if (clazz.equals(LarixonImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_domain_entity_LarixonImageRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_domain_entity_LarixonImageRealmProxy.LarixonImageColumnInfo) realm.getSchema().getColumnInfo(LarixonImage.class), (LarixonImage) obj, update, cache, flags));
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.CloudinaryVideoColumnInfo) realm.getSchema().getColumnInfo(CloudinaryVideo.class), (CloudinaryVideo) obj, update, cache, flags));
        } else if (clazz.equals(UserPhone.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserPhoneRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_UserPhoneRealmProxy.UserPhoneColumnInfo) realm.getSchema().getColumnInfo(UserPhone.class), (UserPhone) obj, update, cache, flags));
        } else if (clazz.equals(ImeiInfoField.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ImeiInfoFieldRealmProxy.copyOrUpdate(realm, (tj_somon_somontj_model_ImeiInfoFieldRealmProxy.ImeiInfoFieldColumnInfo) realm.getSchema().getColumnInfo(ImeiInfoField.class), (ImeiInfoField) obj, update, cache, flags));
        } else {
            // With no checkClass in this method, this throw is the only rejection. An object of a
            // class outside the 29 reaches it after failing all 29 comparisons.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through its class's proxy and returns nothing, so unlike
     * copyOrUpdate no managed instance is handed back. cache maps objects to long values and is
     * passed through unchanged, which lets calls that share one map see each other's entries.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // The test is instanceof RealmObjectProxy, and only one level is climbed. A proxy type
        // therefore has to sit directly below its model class; one placed deeper would resolve to
        // an intermediate class and miss every branch.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each branch casts object to its model type and makes a void call. Control then leaves
        // the chain and the method ends, with no result to pass on.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insert(realm, (SavedSearchRealmModel) object, cache);
        } else if (clazz.equals(Author.class)) {
            tj_somon_somontj_model_AuthorRealmProxy.insert(realm, (Author) object, cache);
        } else if (clazz.equals(RealmInt.class)) {
            tj_somon_somontj_model_RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
        } else if (clazz.equals(AdImage.class)) {
            tj_somon_somontj_model_AdImageRealmProxy.insert(realm, (AdImage) object, cache);
        } else if (clazz.equals(City.class)) {
            tj_somon_somontj_model_CityRealmProxy.insert(realm, (City) object, cache);
        } else if (clazz.equals(PayService.class)) {
            tj_somon_somontj_model_PayServiceRealmProxy.insert(realm, (PayService) object, cache);
        } else if (clazz.equals(Association.class)) {
            tj_somon_somontj_model_AssociationRealmProxy.insert(realm, (Association) object, cache);
        } else if (clazz.equals(District.class)) {
            tj_somon_somontj_model_DistrictRealmProxy.insert(realm, (District) object, cache);
        } else if (clazz.equals(SelectedCity.class)) {
            tj_somon_somontj_model_SelectedCityRealmProxy.insert(realm, (SelectedCity) object, cache);
        } else if (clazz.equals(Viewed.class)) {
            tj_somon_somontj_model_ViewedRealmProxy.insert(realm, (Viewed) object, cache);
        } else if (clazz.equals(Favorite.class)) {
            tj_somon_somontj_model_FavoriteRealmProxy.insert(realm, (Favorite) object, cache);
        } else if (clazz.equals(ChildCategory.class)) {
            tj_somon_somontj_model_ChildCategoryRealmProxy.insert(realm, (ChildCategory) object, cache);
        } else if (clazz.equals(Coordinates.class)) {
            tj_somon_somontj_model_CoordinatesRealmProxy.insert(realm, (Coordinates) object, cache);
        } else if (clazz.equals(LiteAd.class)) {
            tj_somon_somontj_model_LiteAdRealmProxy.insert(realm, (LiteAd) object, cache);
        } else if (clazz.equals(OrderedAdList.class)) {
            tj_somon_somontj_model_OrderedAdListRealmProxy.insert(realm, (OrderedAdList) object, cache);
        } else if (clazz.equals(CategoryViewed.class)) {
            tj_somon_somontj_model_CategoryViewedRealmProxy.insert(realm, (CategoryViewed) object, cache);
        } else if (clazz.equals(AdViewEvent.class)) {
            tj_somon_somontj_model_AdViewEventRealmProxy.insert(realm, (AdViewEvent) object, cache);
        } else if (clazz.equals(LocalFavorite.class)) {
            tj_somon_somontj_model_LocalFavoriteRealmProxy.insert(realm, (LocalFavorite) object, cache);
        } else if (clazz.equals(CustomFields.class)) {
            tj_somon_somontj_model_CustomFieldsRealmProxy.insert(realm, (CustomFields) object, cache);
        } else if (clazz.equals(AttributeRealmModel.class)) {
            tj_somon_somontj_model_AttributeRealmModelRealmProxy.insert(realm, (AttributeRealmModel) object, cache);
        } else if (clazz.equals(Payment.class)) {
            tj_somon_somontj_model_PaymentRealmProxy.insert(realm, (Payment) object, cache);
        } else if (clazz.equals(User.class)) {
            tj_somon_somontj_model_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Tariff.class)) {
            tj_somon_somontj_model_TariffRealmProxy.insert(realm, (Tariff) object, cache);
        } else if (clazz.equals(TabPage.class)) {
            tj_somon_somontj_model_TabPageRealmProxy.insert(realm, (TabPage) object, cache);
        } else if (clazz.equals(AdItem.class)) {
            tj_somon_somontj_model_AdItemRealmProxy.insert(realm, (AdItem) object, cache);
        } else if (clazz.equals(LarixonImage.class)) {
            tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insert(realm, (LarixonImage) object, cache);
        } else if (clazz.equals(CloudinaryVideo.class)) {
            tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insert(realm, (CloudinaryVideo) object, cache);
        } else if (clazz.equals(UserPhone.class)) {
            tj_somon_somontj_model_UserPhoneRealmProxy.insert(realm, (UserPhone) object, cache);
        } else if (clazz.equals(ImeiInfoField.class)) {
            tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insert(realm, (ImeiInfoField) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection through one proxy. The first element alone decides which proxy is
     * used. It is written through the single-object insert, and then the iterator, already past
     * it, goes to that same proxy's iterator-based insert for the remaining elements. Every
     * element is routed as the first element's class, so the collection is expected to hold a
     * single model class.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps. Because the bulk call receives it after next() has run
        // once, that call starts at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if only to hold the first element. It stays null for an empty
        // collection and is never read in that case.
        RealmModel object = null;
        // One cache serves the whole call and is sized to the collection. Example: for 5 objects
        // the map starts with capacity 5, and the first object's single insert and the later bulk
        // insert of the other 4 share it, so whatever is recorded for the first object is visible
        // while the rest are written.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Handles the empty case. With no elements, no class is resolved, no proxy is called and
        // nothing is thrown, so inserting an empty collection does nothing. A null first element,
        // however, reaches object.getClass and throws NullPointerException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // First dispatch: exactly one element is written here through the single-object
            // insert, for example the first of three City objects.
            if (clazz.equals(SavedSearchRealmModel.class)) {
                tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insert(realm, (SavedSearchRealmModel) object, cache);
            } else if (clazz.equals(Author.class)) {
                tj_somon_somontj_model_AuthorRealmProxy.insert(realm, (Author) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                tj_somon_somontj_model_RealmIntRealmProxy.insert(realm, (RealmInt) object, cache);
            } else if (clazz.equals(AdImage.class)) {
                tj_somon_somontj_model_AdImageRealmProxy.insert(realm, (AdImage) object, cache);
            } else if (clazz.equals(City.class)) {
                tj_somon_somontj_model_CityRealmProxy.insert(realm, (City) object, cache);
            } else if (clazz.equals(PayService.class)) {
                tj_somon_somontj_model_PayServiceRealmProxy.insert(realm, (PayService) object, cache);
            } else if (clazz.equals(Association.class)) {
                tj_somon_somontj_model_AssociationRealmProxy.insert(realm, (Association) object, cache);
            } else if (clazz.equals(District.class)) {
                tj_somon_somontj_model_DistrictRealmProxy.insert(realm, (District) object, cache);
            } else if (clazz.equals(SelectedCity.class)) {
                tj_somon_somontj_model_SelectedCityRealmProxy.insert(realm, (SelectedCity) object, cache);
            } else if (clazz.equals(Viewed.class)) {
                tj_somon_somontj_model_ViewedRealmProxy.insert(realm, (Viewed) object, cache);
            } else if (clazz.equals(Favorite.class)) {
                tj_somon_somontj_model_FavoriteRealmProxy.insert(realm, (Favorite) object, cache);
            } else if (clazz.equals(ChildCategory.class)) {
                tj_somon_somontj_model_ChildCategoryRealmProxy.insert(realm, (ChildCategory) object, cache);
            } else if (clazz.equals(Coordinates.class)) {
                tj_somon_somontj_model_CoordinatesRealmProxy.insert(realm, (Coordinates) object, cache);
            } else if (clazz.equals(LiteAd.class)) {
                tj_somon_somontj_model_LiteAdRealmProxy.insert(realm, (LiteAd) object, cache);
            } else if (clazz.equals(OrderedAdList.class)) {
                tj_somon_somontj_model_OrderedAdListRealmProxy.insert(realm, (OrderedAdList) object, cache);
            } else if (clazz.equals(CategoryViewed.class)) {
                tj_somon_somontj_model_CategoryViewedRealmProxy.insert(realm, (CategoryViewed) object, cache);
            } else if (clazz.equals(AdViewEvent.class)) {
                tj_somon_somontj_model_AdViewEventRealmProxy.insert(realm, (AdViewEvent) object, cache);
            } else if (clazz.equals(LocalFavorite.class)) {
                tj_somon_somontj_model_LocalFavoriteRealmProxy.insert(realm, (LocalFavorite) object, cache);
            } else if (clazz.equals(CustomFields.class)) {
                tj_somon_somontj_model_CustomFieldsRealmProxy.insert(realm, (CustomFields) object, cache);
            } else if (clazz.equals(AttributeRealmModel.class)) {
                tj_somon_somontj_model_AttributeRealmModelRealmProxy.insert(realm, (AttributeRealmModel) object, cache);
            } else if (clazz.equals(Payment.class)) {
                tj_somon_somontj_model_PaymentRealmProxy.insert(realm, (Payment) object, cache);
            } else if (clazz.equals(User.class)) {
                tj_somon_somontj_model_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(Tariff.class)) {
                tj_somon_somontj_model_TariffRealmProxy.insert(realm, (Tariff) object, cache);
            } else if (clazz.equals(TabPage.class)) {
                tj_somon_somontj_model_TabPageRealmProxy.insert(realm, (TabPage) object, cache);
            } else if (clazz.equals(AdItem.class)) {
                tj_somon_somontj_model_AdItemRealmProxy.insert(realm, (AdItem) object, cache);
            } else if (clazz.equals(LarixonImage.class)) {
                tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insert(realm, (LarixonImage) object, cache);
            } else if (clazz.equals(CloudinaryVideo.class)) {
                tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insert(realm, (CloudinaryVideo) object, cache);
            } else if (clazz.equals(UserPhone.class)) {
                tj_somon_somontj_model_UserPhoneRealmProxy.insert(realm, (UserPhone) object, cache);
            } else if (clazz.equals(ImeiInfoField.class)) {
                tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insert(realm, (ImeiInfoField) object, cache);
            } else {
                // An unlisted first element throws before the iterator is used again, so no
                // element of the collection is written.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, whose only element was already written above.
            // With three City objects, the remaining two go to the City proxy's iterator-based
            // insert below.
            if (iterator.hasNext()) {
                // The clazz tested here is the one computed from the first element, so this chain
                // selects the same proxy as the branch taken above.
                if (clazz.equals(SavedSearchRealmModel.class)) {
                    tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Author.class)) {
                    tj_somon_somontj_model_AuthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    tj_somon_somontj_model_RealmIntRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdImage.class)) {
                    tj_somon_somontj_model_AdImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    tj_somon_somontj_model_CityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PayService.class)) {
                    tj_somon_somontj_model_PayServiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Association.class)) {
                    tj_somon_somontj_model_AssociationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(District.class)) {
                    tj_somon_somontj_model_DistrictRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SelectedCity.class)) {
                    tj_somon_somontj_model_SelectedCityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Viewed.class)) {
                    tj_somon_somontj_model_ViewedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Favorite.class)) {
                    tj_somon_somontj_model_FavoriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChildCategory.class)) {
                    tj_somon_somontj_model_ChildCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Coordinates.class)) {
                    tj_somon_somontj_model_CoordinatesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LiteAd.class)) {
                    tj_somon_somontj_model_LiteAdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderedAdList.class)) {
                    tj_somon_somontj_model_OrderedAdListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CategoryViewed.class)) {
                    tj_somon_somontj_model_CategoryViewedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdViewEvent.class)) {
                    tj_somon_somontj_model_AdViewEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalFavorite.class)) {
                    tj_somon_somontj_model_LocalFavoriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomFields.class)) {
                    tj_somon_somontj_model_CustomFieldsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttributeRealmModel.class)) {
                    tj_somon_somontj_model_AttributeRealmModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Payment.class)) {
                    tj_somon_somontj_model_PaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    tj_somon_somontj_model_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Tariff.class)) {
                    tj_somon_somontj_model_TariffRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TabPage.class)) {
                    tj_somon_somontj_model_TabPageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdItem.class)) {
                    tj_somon_somontj_model_AdItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LarixonImage.class)) {
                    tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CloudinaryVideo.class)) {
                    tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserPhone.class)) {
                    tj_somon_somontj_model_UserPhoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ImeiInfoField.class)) {
                    tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Uses the same routing as the single-object insert, but calls each proxy's insertOrUpdate.
     * Whether a row is added or an existing one overwritten is therefore decided inside the proxy,
     * not here. cache is passed through exactly as in insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // The model class is resolved as in insert. Only the proxy method that gets called
        // differs.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // This chain parallels insert's chain, with insertOrUpdate in place of insert. A class
        // given a branch in only one of the two would reach the final throw when routed through
        // the other.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insertOrUpdate(realm, (SavedSearchRealmModel) obj, cache);
        } else if (clazz.equals(Author.class)) {
            tj_somon_somontj_model_AuthorRealmProxy.insertOrUpdate(realm, (Author) obj, cache);
        } else if (clazz.equals(RealmInt.class)) {
            tj_somon_somontj_model_RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) obj, cache);
        } else if (clazz.equals(AdImage.class)) {
            tj_somon_somontj_model_AdImageRealmProxy.insertOrUpdate(realm, (AdImage) obj, cache);
        } else if (clazz.equals(City.class)) {
            // Example: an unmanaged City resolves to City directly, and a managed City proxy
            // resolves to City through its superclass. Both arrive here and reach the City proxy
            // with the caller's cache.
            tj_somon_somontj_model_CityRealmProxy.insertOrUpdate(realm, (City) obj, cache);
        } else if (clazz.equals(PayService.class)) {
            tj_somon_somontj_model_PayServiceRealmProxy.insertOrUpdate(realm, (PayService) obj, cache);
        } else if (clazz.equals(Association.class)) {
            tj_somon_somontj_model_AssociationRealmProxy.insertOrUpdate(realm, (Association) obj, cache);
        } else if (clazz.equals(District.class)) {
            tj_somon_somontj_model_DistrictRealmProxy.insertOrUpdate(realm, (District) obj, cache);
        } else if (clazz.equals(SelectedCity.class)) {
            tj_somon_somontj_model_SelectedCityRealmProxy.insertOrUpdate(realm, (SelectedCity) obj, cache);
        } else if (clazz.equals(Viewed.class)) {
            tj_somon_somontj_model_ViewedRealmProxy.insertOrUpdate(realm, (Viewed) obj, cache);
        } else if (clazz.equals(Favorite.class)) {
            tj_somon_somontj_model_FavoriteRealmProxy.insertOrUpdate(realm, (Favorite) obj, cache);
        } else if (clazz.equals(ChildCategory.class)) {
            tj_somon_somontj_model_ChildCategoryRealmProxy.insertOrUpdate(realm, (ChildCategory) obj, cache);
        } else if (clazz.equals(Coordinates.class)) {
            tj_somon_somontj_model_CoordinatesRealmProxy.insertOrUpdate(realm, (Coordinates) obj, cache);
        } else if (clazz.equals(LiteAd.class)) {
            tj_somon_somontj_model_LiteAdRealmProxy.insertOrUpdate(realm, (LiteAd) obj, cache);
        } else if (clazz.equals(OrderedAdList.class)) {
            tj_somon_somontj_model_OrderedAdListRealmProxy.insertOrUpdate(realm, (OrderedAdList) obj, cache);
        } else if (clazz.equals(CategoryViewed.class)) {
            tj_somon_somontj_model_CategoryViewedRealmProxy.insertOrUpdate(realm, (CategoryViewed) obj, cache);
        } else if (clazz.equals(AdViewEvent.class)) {
            tj_somon_somontj_model_AdViewEventRealmProxy.insertOrUpdate(realm, (AdViewEvent) obj, cache);
        } else if (clazz.equals(LocalFavorite.class)) {
            tj_somon_somontj_model_LocalFavoriteRealmProxy.insertOrUpdate(realm, (LocalFavorite) obj, cache);
        } else if (clazz.equals(CustomFields.class)) {
            tj_somon_somontj_model_CustomFieldsRealmProxy.insertOrUpdate(realm, (CustomFields) obj, cache);
        } else if (clazz.equals(AttributeRealmModel.class)) {
            tj_somon_somontj_model_AttributeRealmModelRealmProxy.insertOrUpdate(realm, (AttributeRealmModel) obj, cache);
        } else if (clazz.equals(Payment.class)) {
            tj_somon_somontj_model_PaymentRealmProxy.insertOrUpdate(realm, (Payment) obj, cache);
        } else if (clazz.equals(User.class)) {
            tj_somon_somontj_model_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(Tariff.class)) {
            tj_somon_somontj_model_TariffRealmProxy.insertOrUpdate(realm, (Tariff) obj, cache);
        } else if (clazz.equals(TabPage.class)) {
            tj_somon_somontj_model_TabPageRealmProxy.insertOrUpdate(realm, (TabPage) obj, cache);
        } else if (clazz.equals(AdItem.class)) {
            tj_somon_somontj_model_AdItemRealmProxy.insertOrUpdate(realm, (AdItem) obj, cache);
        } else if (clazz.equals(LarixonImage.class)) {
            tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insertOrUpdate(realm, (LarixonImage) obj, cache);
        } else if (clazz.equals(CloudinaryVideo.class)) {
            tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insertOrUpdate(realm, (CloudinaryVideo) obj, cache);
        } else if (clazz.equals(UserPhone.class)) {
            tj_somon_somontj_model_UserPhoneRealmProxy.insertOrUpdate(realm, (UserPhone) obj, cache);
        } else if (clazz.equals(ImeiInfoField.class)) {
            tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insertOrUpdate(realm, (ImeiInfoField) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert above step for step: the first element is routed on its own,
     * and the advanced iterator goes to the same proxy for the rest. The only difference is that
     * insertOrUpdate is called in both steps. An empty collection again does nothing, and the
     * first element's class decides the proxy for the whole collection.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache is made on every call, so entries from one insertOrUpdate call are never
        // carried into the next.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for a list of two User objects, the first User is written here and the
            // second by the iterator call further down, and both use the cache created above.
            if (clazz.equals(SavedSearchRealmModel.class)) {
                tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insertOrUpdate(realm, (SavedSearchRealmModel) object, cache);
            } else if (clazz.equals(Author.class)) {
                tj_somon_somontj_model_AuthorRealmProxy.insertOrUpdate(realm, (Author) object, cache);
            } else if (clazz.equals(RealmInt.class)) {
                tj_somon_somontj_model_RealmIntRealmProxy.insertOrUpdate(realm, (RealmInt) object, cache);
            } else if (clazz.equals(AdImage.class)) {
                tj_somon_somontj_model_AdImageRealmProxy.insertOrUpdate(realm, (AdImage) object, cache);
            } else if (clazz.equals(City.class)) {
                tj_somon_somontj_model_CityRealmProxy.insertOrUpdate(realm, (City) object, cache);
            } else if (clazz.equals(PayService.class)) {
                tj_somon_somontj_model_PayServiceRealmProxy.insertOrUpdate(realm, (PayService) object, cache);
            } else if (clazz.equals(Association.class)) {
                tj_somon_somontj_model_AssociationRealmProxy.insertOrUpdate(realm, (Association) object, cache);
            } else if (clazz.equals(District.class)) {
                tj_somon_somontj_model_DistrictRealmProxy.insertOrUpdate(realm, (District) object, cache);
            } else if (clazz.equals(SelectedCity.class)) {
                tj_somon_somontj_model_SelectedCityRealmProxy.insertOrUpdate(realm, (SelectedCity) object, cache);
            } else if (clazz.equals(Viewed.class)) {
                tj_somon_somontj_model_ViewedRealmProxy.insertOrUpdate(realm, (Viewed) object, cache);
            } else if (clazz.equals(Favorite.class)) {
                tj_somon_somontj_model_FavoriteRealmProxy.insertOrUpdate(realm, (Favorite) object, cache);
            } else if (clazz.equals(ChildCategory.class)) {
                tj_somon_somontj_model_ChildCategoryRealmProxy.insertOrUpdate(realm, (ChildCategory) object, cache);
            } else if (clazz.equals(Coordinates.class)) {
                tj_somon_somontj_model_CoordinatesRealmProxy.insertOrUpdate(realm, (Coordinates) object, cache);
            } else if (clazz.equals(LiteAd.class)) {
                tj_somon_somontj_model_LiteAdRealmProxy.insertOrUpdate(realm, (LiteAd) object, cache);
            } else if (clazz.equals(OrderedAdList.class)) {
                tj_somon_somontj_model_OrderedAdListRealmProxy.insertOrUpdate(realm, (OrderedAdList) object, cache);
            } else if (clazz.equals(CategoryViewed.class)) {
                tj_somon_somontj_model_CategoryViewedRealmProxy.insertOrUpdate(realm, (CategoryViewed) object, cache);
            } else if (clazz.equals(AdViewEvent.class)) {
                tj_somon_somontj_model_AdViewEventRealmProxy.insertOrUpdate(realm, (AdViewEvent) object, cache);
            } else if (clazz.equals(LocalFavorite.class)) {
                tj_somon_somontj_model_LocalFavoriteRealmProxy.insertOrUpdate(realm, (LocalFavorite) object, cache);
            } else if (clazz.equals(CustomFields.class)) {
                tj_somon_somontj_model_CustomFieldsRealmProxy.insertOrUpdate(realm, (CustomFields) object, cache);
            } else if (clazz.equals(AttributeRealmModel.class)) {
                tj_somon_somontj_model_AttributeRealmModelRealmProxy.insertOrUpdate(realm, (AttributeRealmModel) object, cache);
            } else if (clazz.equals(Payment.class)) {
                tj_somon_somontj_model_PaymentRealmProxy.insertOrUpdate(realm, (Payment) object, cache);
            } else if (clazz.equals(User.class)) {
                tj_somon_somontj_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(Tariff.class)) {
                tj_somon_somontj_model_TariffRealmProxy.insertOrUpdate(realm, (Tariff) object, cache);
            } else if (clazz.equals(TabPage.class)) {
                tj_somon_somontj_model_TabPageRealmProxy.insertOrUpdate(realm, (TabPage) object, cache);
            } else if (clazz.equals(AdItem.class)) {
                tj_somon_somontj_model_AdItemRealmProxy.insertOrUpdate(realm, (AdItem) object, cache);
            } else if (clazz.equals(LarixonImage.class)) {
                tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insertOrUpdate(realm, (LarixonImage) object, cache);
            } else if (clazz.equals(CloudinaryVideo.class)) {
                tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insertOrUpdate(realm, (CloudinaryVideo) object, cache);
            } else if (clazz.equals(UserPhone.class)) {
                tj_somon_somontj_model_UserPhoneRealmProxy.insertOrUpdate(realm, (UserPhone) object, cache);
            } else if (clazz.equals(ImeiInfoField.class)) {
                tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insertOrUpdate(realm, (ImeiInfoField) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, in which case this method has made exactly one
            // proxy call.
            if (iterator.hasNext()) {
                // The proxy is chosen by the same clazz as in the first chain, so the rest of the
                // collection always goes to the proxy that handled the first element.
                if (clazz.equals(SavedSearchRealmModel.class)) {
                    tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Author.class)) {
                    tj_somon_somontj_model_AuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmInt.class)) {
                    tj_somon_somontj_model_RealmIntRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdImage.class)) {
                    tj_somon_somontj_model_AdImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    tj_somon_somontj_model_CityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PayService.class)) {
                    tj_somon_somontj_model_PayServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Association.class)) {
                    tj_somon_somontj_model_AssociationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(District.class)) {
                    tj_somon_somontj_model_DistrictRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedCity.class)) {
                    tj_somon_somontj_model_SelectedCityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Viewed.class)) {
                    tj_somon_somontj_model_ViewedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Favorite.class)) {
                    tj_somon_somontj_model_FavoriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChildCategory.class)) {
                    tj_somon_somontj_model_ChildCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Coordinates.class)) {
                    tj_somon_somontj_model_CoordinatesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LiteAd.class)) {
                    tj_somon_somontj_model_LiteAdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderedAdList.class)) {
                    tj_somon_somontj_model_OrderedAdListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CategoryViewed.class)) {
                    tj_somon_somontj_model_CategoryViewedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdViewEvent.class)) {
                    tj_somon_somontj_model_AdViewEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalFavorite.class)) {
                    tj_somon_somontj_model_LocalFavoriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomFields.class)) {
                    tj_somon_somontj_model_CustomFieldsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttributeRealmModel.class)) {
                    tj_somon_somontj_model_AttributeRealmModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Payment.class)) {
                    tj_somon_somontj_model_PaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    tj_somon_somontj_model_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tariff.class)) {
                    tj_somon_somontj_model_TariffRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TabPage.class)) {
                    tj_somon_somontj_model_TabPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AdItem.class)) {
                    tj_somon_somontj_model_AdItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LarixonImage.class)) {
                    tj_somon_somontj_domain_entity_LarixonImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CloudinaryVideo.class)) {
                    tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserPhone.class)) {
                    tj_somon_somontj_model_UserPhoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ImeiInfoField.class)) {
                    tj_somon_somontj_model_ImeiInfoFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from an already-parsed JSONObject by calling the requested
     * class's proxy with realm, json and update unchanged. The proxy is chosen from the caller's
     * clazz, not from anything in the JSON, so the same json passed with a different clazz is read
     * by a different proxy. A JSONException from the proxy leaves the method unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // This method starts from a Class argument, unlike copyOrUpdate and insert, so it
        // validates that argument with checkClass first, as createColumnInfo does.
        checkClass(clazz);

        // The proxy's result is checked against clazz with clazz.cast. For example, a request for
        // Author has to produce an Author, otherwise ClassCastException is thrown.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Author.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(City.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PayService.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PayServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Association.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AssociationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(District.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_DistrictRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SelectedCity.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SelectedCityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Viewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ViewedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Favorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_FavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChildCategory.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ChildCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Coordinates.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CoordinatesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LiteAd.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LiteAdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderedAdList.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_OrderedAdListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CategoryViewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CategoryViewedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdViewEvent.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdViewEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocalFavorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LocalFavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomFields.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CustomFieldsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AttributeRealmModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Payment.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tariff.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TariffRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TabPage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TabPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AdItem.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LarixonImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_domain_entity_LarixonImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserPhone.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserPhoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ImeiInfoField.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ImeiInfoFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unlisted clazz throws here before the proxy call, so json has not been read by
            // any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from a JsonReader through the requested class's proxy. There is no update
     * flag, unlike createOrUpdateUsingJsonObject. How far the reader moves is left entirely to the
     * proxy, and an IOException from it propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is handed to any proxy, so a rejected class leaves the
        // reader where it was.
        checkClass(clazz);

        if (clazz.equals(SavedSearchRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Author.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AuthorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_RealmIntRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(City.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PayService.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PayServiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Association.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AssociationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(District.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_DistrictRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SelectedCity.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SelectedCityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Viewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ViewedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Favorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_FavoriteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChildCategory.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ChildCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Coordinates.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CoordinatesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LiteAd.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LiteAdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderedAdList.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_OrderedAdListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryViewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CategoryViewedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdViewEvent.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdViewEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocalFavorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LocalFavoriteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomFields.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CustomFieldsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AttributeRealmModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Payment.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tariff.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TariffRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TabPage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TabPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdItem.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LarixonImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_domain_entity_LarixonImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserPhone.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserPhoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ImeiInfoField.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ImeiInfoFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Also reached without any proxy having read from reader, so the stream position is
            // unchanged when this throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, limited by maxDepth, through the class's proxy. The
     * cache map of visited objects is shared with the proxy and stays with the caller afterwards,
     * so one map can span several calls.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // clazz is always taken as the superclass, with no RealmObjectProxy check, so realmObject
        // is expected to be a proxy instance. Example: a managed Author proxy gives Author and
        // takes its branch below. An unmanaged Author gives Author's own superclass, which matches
        // only if that superclass is itself one of the listed classes; otherwise the final throw
        // is reached.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            // The literal 0 is the starting depth given for the root object, and maxDepth is
            // forwarded unchanged. This method therefore neither caps nor adjusts the limit; any
            // depth handling happens in the proxy.
            return (E) clazz.cast(tj_somon_somontj_model_SavedSearchRealmModelRealmProxy.createDetachedCopy((SavedSearchRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Author.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AuthorRealmProxy.createDetachedCopy((Author) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_RealmIntRealmProxy.createDetachedCopy((RealmInt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdImageRealmProxy.createDetachedCopy((AdImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(City.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CityRealmProxy.createDetachedCopy((City) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PayService.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PayServiceRealmProxy.createDetachedCopy((PayService) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Association.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AssociationRealmProxy.createDetachedCopy((Association) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(District.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_DistrictRealmProxy.createDetachedCopy((District) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SelectedCity.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_SelectedCityRealmProxy.createDetachedCopy((SelectedCity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Viewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ViewedRealmProxy.createDetachedCopy((Viewed) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Favorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_FavoriteRealmProxy.createDetachedCopy((Favorite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChildCategory.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ChildCategoryRealmProxy.createDetachedCopy((ChildCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Coordinates.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CoordinatesRealmProxy.createDetachedCopy((Coordinates) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LiteAd.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LiteAdRealmProxy.createDetachedCopy((LiteAd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderedAdList.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_OrderedAdListRealmProxy.createDetachedCopy((OrderedAdList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CategoryViewed.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CategoryViewedRealmProxy.createDetachedCopy((CategoryViewed) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdViewEvent.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdViewEventRealmProxy.createDetachedCopy((AdViewEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocalFavorite.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_LocalFavoriteRealmProxy.createDetachedCopy((LocalFavorite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomFields.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_CustomFieldsRealmProxy.createDetachedCopy((CustomFields) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AttributeRealmModelRealmProxy.createDetachedCopy((AttributeRealmModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Payment.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_PaymentRealmProxy.createDetachedCopy((Payment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tariff.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TariffRealmProxy.createDetachedCopy((Tariff) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TabPage.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_TabPageRealmProxy.createDetachedCopy((TabPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdItem.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_AdItemRealmProxy.createDetachedCopy((AdItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LarixonImage.class)) {
            return (E) clazz.cast(tj_somon_somontj_domain_entity_LarixonImageRealmProxy.createDetachedCopy((LarixonImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_advert_CloudinaryVideoRealmProxy.createDetachedCopy((CloudinaryVideo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserPhone.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_UserPhoneRealmProxy.createDetachedCopy((UserPhone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ImeiInfoField.class)) {
            return (E) clazz.cast(tj_somon_somontj_model_ImeiInfoFieldRealmProxy.createDetachedCopy((ImeiInfoField) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any object whose superclass is not one of the 29 classes, including the
            // unmanaged case described above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns false for each of the 29 classes and throws for any other class, so a caller never
     * gets false for a class this mediator does not know. There is no checkClass call, so a null
     * clazz throws NullPointerException at the first equals test.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Each branch returns a constant, and nothing about the class or its schema is examined at
        // run time.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            return false;
        } else if (clazz.equals(Author.class)) {
            return false;
        } else if (clazz.equals(RealmInt.class)) {
            return false;
        } else if (clazz.equals(AdImage.class)) {
            return false;
        } else if (clazz.equals(City.class)) {
            return false;
        } else if (clazz.equals(PayService.class)) {
            return false;
        } else if (clazz.equals(Association.class)) {
            return false;
        } else if (clazz.equals(District.class)) {
            return false;
        } else if (clazz.equals(SelectedCity.class)) {
            return false;
        } else if (clazz.equals(Viewed.class)) {
            return false;
        } else if (clazz.equals(Favorite.class)) {
            return false;
        } else if (clazz.equals(ChildCategory.class)) {
            return false;
        } else if (clazz.equals(Coordinates.class)) {
            return false;
        } else if (clazz.equals(LiteAd.class)) {
            return false;
        } else if (clazz.equals(OrderedAdList.class)) {
            return false;
        } else if (clazz.equals(CategoryViewed.class)) {
            return false;
        } else if (clazz.equals(AdViewEvent.class)) {
            return false;
        } else if (clazz.equals(LocalFavorite.class)) {
            return false;
        } else if (clazz.equals(CustomFields.class)) {
            return false;
        } else if (clazz.equals(AttributeRealmModel.class)) {
            return false;
        } else if (clazz.equals(Payment.class)) {
            return false;
        } else if (clazz.equals(User.class)) {
            return false;
        } else if (clazz.equals(Tariff.class)) {
            return false;
        } else if (clazz.equals(TabPage.class)) {
            return false;
        } else if (clazz.equals(AdItem.class)) {
            return false;
        } else if (clazz.equals(LarixonImage.class)) {
            return false;
        } else if (clazz.equals(CloudinaryVideo.class)) {
            return false;
        } else if (clazz.equals(UserPhone.class)) {
            return false;
        } else if (clazz.equals(ImeiInfoField.class)) {
            // The last listed class also returns false, so no branch in this method ever returns
            // true.
            return false;
        } else {
            // An unknown class throws rather than returning false, so a boolean result always
            // refers to one of the listed classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every listed class is non-embedded, consistent with isEmbedded, so each branch throws the
     * exception from getNotEmbeddedClassException and nothing is updated. Only managedObject is
     * used, to find the class; realm, unmanagedObject, cache and flags are never read here.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // The class comes from managedObject's superclass without a proxy check, so managedObject
        // is expected to be a proxy. Each exception receives the fully package-qualified class
        // name, unlike the bare names returned by getSimpleClassNameImpl.
        if (clazz.equals(SavedSearchRealmModel.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.SavedSearchRealmModel");
        } else if (clazz.equals(Author.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Author");
        } else if (clazz.equals(RealmInt.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.RealmInt");
        } else if (clazz.equals(AdImage.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.AdImage");
        } else if (clazz.equals(City.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.City");
        } else if (clazz.equals(PayService.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.PayService");
        } else if (clazz.equals(Association.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Association");
        } else if (clazz.equals(District.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.District");
        } else if (clazz.equals(SelectedCity.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.SelectedCity");
        } else if (clazz.equals(Viewed.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Viewed");
        } else if (clazz.equals(Favorite.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Favorite");
        } else if (clazz.equals(ChildCategory.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.ChildCategory");
        } else if (clazz.equals(Coordinates.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Coordinates");
        } else if (clazz.equals(LiteAd.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.LiteAd");
        } else if (clazz.equals(OrderedAdList.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.OrderedAdList");
        } else if (clazz.equals(CategoryViewed.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.CategoryViewed");
        } else if (clazz.equals(AdViewEvent.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.AdViewEvent");
        } else if (clazz.equals(LocalFavorite.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.LocalFavorite");
        } else if (clazz.equals(CustomFields.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.CustomFields");
        } else if (clazz.equals(AttributeRealmModel.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.AttributeRealmModel");
        } else if (clazz.equals(Payment.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Payment");
        } else if (clazz.equals(User.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.User");
        } else if (clazz.equals(Tariff.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.Tariff");
        } else if (clazz.equals(TabPage.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.TabPage");
        } else if (clazz.equals(AdItem.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.AdItem");
        } else if (clazz.equals(LarixonImage.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.domain.entity.LarixonImage");
        } else if (clazz.equals(CloudinaryVideo.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.advert.CloudinaryVideo");
        } else if (clazz.equals(UserPhone.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.UserPhone");
        } else if (clazz.equals(ImeiInfoField.class)) {
            throw getNotEmbeddedClassException("tj.somon.somontj.model.ImeiInfoField");
        } else {
            // A class outside the 29 gets the exception from getMissingProxyClassException rather
            // than the not-embedded one. An unknown class and a known non-embedded class therefore
            // fail through different exception helpers.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed true that depends on no argument or field, so every call gives the same
     * answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
