/*
 * Runs a prepared Room query and turns every result row into one LiteAdRemote, returning them as a
 * list. The object carries a LiteAdDao_Impl, whose __db field supplies the database, and a
 * RoomSQLiteQuery. call executes that query, looks up each column index by name once, and then
 * walks the cursor row by row. In each row, plain columns are read directly, integer flags become
 * booleans, nullable flags become Booleans that can be null, and columns holding structured values
 * go through Converters. The user_ columns build a UserRemote that is passed into the ad, and the
 * cursor is closed at the end of every call.
 */
package tj.somon.somontj.model.repository.categories;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import tj.somon.somontj.domain.remote.AttributeVisibleRemote;
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote;
import tj.somon.somontj.domain.remote.CoordinatesRemote;
import tj.somon.somontj.domain.remote.CustomFieldsRemote;
import tj.somon.somontj.domain.remote.UserRemote;
import tj.somon.somontj.model.data.room.Converters;
import tj.somon.somontj.model.data.server.response.CityRemote;
import tj.somon.somontj.model.data.server.response.CreditAttributeRemote;
import tj.somon.somontj.model.data.server.response.DistrictRemote;
import tj.somon.somontj.model.data.server.response.LiteAdRemote;

/**
 * Implements Callable, so the whole read and mapping runs on whichever thread invokes call. Any
 * exception from the query, a column lookup or a converter reaches that caller, because call
 * declares throws Exception.
 */
class LiteAdListCallable implements Callable<List<LiteAdRemote>> {
    /**
     * Supplies the database through its __db field and must be set before call runs, or call fails
     * with a NullPointerException on the first line.
     */
    LiteAdDao_Impl dao;
    /**
     * The compiled query, with any arguments already bound; call executes it as is and never
     * changes it.
     */
    RoomSQLiteQuery statement;
    @Override
    protected void finalize() {
        // Returns the query object to Room's shared pool so it can be reused. This runs only when
        // the garbage collector finalizes this callable, so statement must not be used after that.
        statement.release();
    }

    @Override
    public List<LiteAdRemote> call() throws Exception {
        // Runs statement against dao.__db. The false argument asks Room not to copy the cursor
        // into memory, and the null argument means the query cannot be cancelled through a signal.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        // The try/finally closes the cursor even when a column lookup, a converter or a
        // constructor throws part way through the rows.
        try {
            // Each index is resolved once, before the loop, so rows do not repeat name lookups.
            // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent, so the
            // query must select every column named in this block.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_id");
            final int _cursorIndexOfStartPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "startPrice");
            final int _cursorIndexOfPriceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDescription");
            final int _cursorIndexOfInTop = CursorUtil.getColumnIndexOrThrow(_cursor, "inTop");
            final int _cursorIndexOfInPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "inPremium");
            final int _cursorIndexOfAllImages = CursorUtil.getColumnIndexOrThrow(_cursor, "allImages");
            final int _cursorIndexOfAttrsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "attrsVisible");
            final int _cursorIndexOfInFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inFavorite");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
            final int _cursorIndexOfImgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imgCount");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
            final int _cursorIndexOfTemplatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "templatedTitle");
            final int _cursorIndexOfFreeStuff = CursorUtil.getColumnIndexOrThrow(_cursor, "freeStuff");
            final int _cursorIndexOfPhoneHide = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneHide");
            final int _cursorIndexOfDistrictIds = CursorUtil.getColumnIndexOrThrow(_cursor, "districtIds");
            final int _cursorIndexOfRaised = CursorUtil.getColumnIndexOrThrow(_cursor, "raised");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfCreditType = CursorUtil.getColumnIndexOrThrow(_cursor, "creditType");
            final int _cursorIndexOfCreditAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAttrs");
            final int _cursorIndexOfCreditLink = CursorUtil.getColumnIndexOrThrow(_cursor, "creditLink");
            final int _cursorIndexOfCloudinaryVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudinaryVideo");
            final int _cursorIndexOfFlatplan = CursorUtil.getColumnIndexOrThrow(_cursor, "flatplan");
            final int _cursorIndexOfImeiChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "imeiChecked");
            final int _cursorIndexOfIsCarcheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarcheck");
            final int _cursorIndexOfWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
            final int _cursorIndexOfDisallowChat = CursorUtil.getColumnIndexOrThrow(_cursor, "disallowChat");
            final int _cursorIndexOfHasOnlineViewing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOnlineViewing");
            final int _cursorIndexOfHasCarcheckReport = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCarcheckReport");
            final int _cursorIndexOfDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery");
            final int _cursorIndexOfVirtualTourLink = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualTourLink");
            final int _cursorIndexOfNewInStockLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "newInStockLabel");
            final int _cursorIndexOfNewToOrderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "newToOrderLabel");
            final int _cursorIndexOfIsFromPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPrice");
            final int _cursorIndexOfVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLink");
            final int _cursorIndexOfRecombeeSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recombeeSource");
            final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
            final int _cursorIndexOfInternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "internalKey");
            final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            // The nullable flag columns top, premium, viewed, favorite and newAd are separate from
            // the non-null inTop, inPremium and inFavorite columns above and are read into
            // different constructor arguments.
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfIsNewAd = CursorUtil.getColumnIndexOrThrow(_cursor, "newAd");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "districts");
            // Columns with the user_ prefix hold the seller's fields stored beside the ad. The
            // suffix _1 keeps user_id's index apart from the ad's own id index.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "user_joined");
            final int _cursorIndexOfHasEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_hasEmail");
            final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "user_verified");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_accountType");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_logo");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_companyName");
            final int _cursorIndexOfLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_legalName");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_website");
            final int _cursorIndexOfContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_contactPhone");
            final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "user_customFields");
            final int _cursorIndexOfCardHeaderColour = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cardHeaderColour");
            // Sized from getCount so the list does not grow while rows are added. A query with no
            // rows gives an empty list, not null.
            final List<LiteAdRemote> _result = new ArrayList<LiteAdRemote>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tests. The
            // body runs exactly once per row, and rows are added in cursor order.
            while(_cursor.moveToNext()) {
                final LiteAdRemote _item;
                final int _tmpId;
                // id, categoryId and cityId are read with no isNull check into a primitive int, so
                // the query is expected never to return NULL for them.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpTitle;
                // Nullable text columns are tested with isNull first, so a SQL NULL becomes a Java
                // null and not a value chosen by the cursor.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                }
                final Integer _tmpCurrencyId;
                // currency_id is stored in a boxed Integer so a missing currency stays null. A
                // stored value such as 3 is autoboxed to 3.
                if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
                    _tmpCurrencyId = null;
                } else {
                    _tmpCurrencyId = _cursor.getInt(_cursorIndexOfCurrencyId);
                }
                final String _tmpStartPrice;
                if (_cursor.isNull(_cursorIndexOfStartPrice)) {
                    _tmpStartPrice = null;
                } else {
                    _tmpStartPrice = _cursor.getString(_cursorIndexOfStartPrice);
                }
                final String _tmpPriceDescription;
                if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
                    _tmpPriceDescription = null;
                } else {
                    _tmpPriceDescription = _cursor.getString(_cursorIndexOfPriceDescription);
                }
                final boolean _tmpInTop;
                final int _tmp;
                // Non-null flags are stored as integers, and any nonzero value counts as true. For
                // example, 0 gives false, while 1 or 2 gives true.
                _tmp = _cursor.getInt(_cursorIndexOfInTop);
                _tmpInTop = _tmp != 0;
                final boolean _tmpInPremium;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInPremium);
                _tmpInPremium = _tmp_1 != 0;
                final List<String> _tmpAllImages;
                final String _tmp_2;
                // The text is read raw, and a NULL is passed on as null.
                // Converters.fromStringToStringList decides what an absent image list becomes.
                if (_cursor.isNull(_cursorIndexOfAllImages)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAllImages);
                }
                // The stored text is turned into the image list here, once per row. A converter
                // exception propagates out of call, and the finally block still closes the cursor.
                _tmpAllImages = Converters.fromStringToStringList(_tmp_2);
                final List<AttributeVisibleRemote> _tmpAttrsVisible;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttrsVisible)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttrsVisible);
                }
                // The visible attributes live in one text column and are rebuilt into a list by
                // Converters.toAttributeList. A NULL column reaches the converter as null.
                _tmpAttrsVisible = Converters.toAttributeList(_tmp_3);
                final boolean _tmpInFavorite;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfInFavorite);
                _tmpInFavorite = _tmp_4 != 0;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final Integer _tmpImgCount;
                // imgCount is nullable, unlike the ad id, so a missing count stays null rather
                // than becoming a number.
                if (_cursor.isNull(_cursorIndexOfImgCount)) {
                    _tmpImgCount = null;
                } else {
                    _tmpImgCount = _cursor.getInt(_cursorIndexOfImgCount);
                }
                final int _tmpCityId;
                _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                final String _tmpTemplatedTitle;
                if (_cursor.isNull(_cursorIndexOfTemplatedTitle)) {
                    _tmpTemplatedTitle = null;
                } else {
                    _tmpTemplatedTitle = _cursor.getString(_cursorIndexOfTemplatedTitle);
                }
                final boolean _tmpFreeStuff;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfFreeStuff);
                _tmpFreeStuff = _tmp_5 != 0;
                final boolean _tmpPhoneHide;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPhoneHide);
                _tmpPhoneHide = _tmp_6 != 0;
                // District ids are stored as one text value and split back into integers by
                // Converters.fromStringToIntList. This is a separate column from districts, which
                // is read near the end of the row.
                final List<Integer> _tmpDistrictIds;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDistrictIds)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfDistrictIds);
                }
                _tmpDistrictIds = Converters.fromStringToIntList(_tmp_7);
                final Date _tmpRaised;
                final Long _tmp_8;
                // raised is stored as an integer and read as a boxed Long, so a NULL stays null
                // before Converters.toDate turns it into a Date.
                if (_cursor.isNull(_cursorIndexOfRaised)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getLong(_cursorIndexOfRaised);
                }
                _tmpRaised = Converters.toDate(_tmp_8);
                final Date _tmpCreated;
                final Long _tmp_9;
                // created follows the same path as raised: an integer column read into a nullable
                // Long and then handed to Converters.toDate.
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
                }
                _tmpCreated = Converters.toDate(_tmp_9);
                final CoordinatesRemote _tmpCoordinates;
                final String _tmp_10;
                // Coordinates are kept as text and parsed into one CoordinatesRemote by
                // Converters.toCoordinates, with a NULL column passed through as null.
                if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfCoordinates);
                }
                _tmpCoordinates = Converters.toCoordinates(_tmp_10);
                final String _tmpCreditType;
                if (_cursor.isNull(_cursorIndexOfCreditType)) {
                    _tmpCreditType = null;
                } else {
                    _tmpCreditType = _cursor.getString(_cursorIndexOfCreditType);
                }
                final CreditAttributeRemote _tmpCreditAttrs;
                final String _tmp_11;
                // Credit attributes are stored as text and rebuilt into one CreditAttributeRemote.
                // creditType and creditLink around it stay plain strings.
                if (_cursor.isNull(_cursorIndexOfCreditAttrs)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfCreditAttrs);
                }
                _tmpCreditAttrs = Converters.toCreditAttribute(_tmp_11);
                final String _tmpCreditLink;
                if (_cursor.isNull(_cursorIndexOfCreditLink)) {
                    _tmpCreditLink = null;
                } else {
                    _tmpCreditLink = _cursor.getString(_cursorIndexOfCreditLink);
                }
                final CloudinaryVideoRemote _tmpCloudinaryVideo;
                final String _tmp_12;
                // The video column holds text that Converters.toCloudinaryVideo turns into a
                // CloudinaryVideoRemote. NULL is passed to the converter as null.
                if (_cursor.isNull(_cursorIndexOfCloudinaryVideo)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfCloudinaryVideo);
                }
                _tmpCloudinaryVideo = Converters.toCloudinaryVideo(_tmp_12);
                final boolean _tmpFlatplan;
                final int _tmp_13;
                // flatplan through isFromPrice below are all non-null integer flags read without
                // an isNull check. Any nonzero value gives true.
                _tmp_13 = _cursor.getInt(_cursorIndexOfFlatplan);
                _tmpFlatplan = _tmp_13 != 0;
                final boolean _tmpImeiChecked;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfImeiChecked);
                _tmpImeiChecked = _tmp_14 != 0;
                final boolean _tmpIsCarcheck;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsCarcheck);
                _tmpIsCarcheck = _tmp_15 != 0;
                final String _tmpWhatsapp;
                // whatsapp is nullable text and is kept as a String, not converted to a flag.
                if (_cursor.isNull(_cursorIndexOfWhatsapp)) {
                    _tmpWhatsapp = null;
                } else {
                    _tmpWhatsapp = _cursor.getString(_cursorIndexOfWhatsapp);
                }
                final boolean _tmpDisallowChat;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfDisallowChat);
                _tmpDisallowChat = _tmp_16 != 0;
                final boolean _tmpHasOnlineViewing;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfHasOnlineViewing);
                _tmpHasOnlineViewing = _tmp_17 != 0;
                final boolean _tmpHasCarcheckReport;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfHasCarcheckReport);
                _tmpHasCarcheckReport = _tmp_18 != 0;
                final boolean _tmpDelivery;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfDelivery);
                _tmpDelivery = _tmp_19 != 0;
                final String _tmpVirtualTourLink;
                if (_cursor.isNull(_cursorIndexOfVirtualTourLink)) {
                    _tmpVirtualTourLink = null;
                } else {
                    _tmpVirtualTourLink = _cursor.getString(_cursorIndexOfVirtualTourLink);
                }
                final boolean _tmpNewInStockLabel;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfNewInStockLabel);
                _tmpNewInStockLabel = _tmp_20 != 0;
                final boolean _tmpNewToOrderLabel;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfNewToOrderLabel);
                _tmpNewToOrderLabel = _tmp_21 != 0;
                final boolean _tmpIsFromPrice;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsFromPrice);
                _tmpIsFromPrice = _tmp_22 != 0;
                final String _tmpVideoLink;
                if (_cursor.isNull(_cursorIndexOfVideoLink)) {
                    _tmpVideoLink = null;
                } else {
                    _tmpVideoLink = _cursor.getString(_cursorIndexOfVideoLink);
                }
                final String _tmpRecombeeSource;
                if (_cursor.isNull(_cursorIndexOfRecombeeSource)) {
                    _tmpRecombeeSource = null;
                } else {
                    _tmpRecombeeSource = _cursor.getString(_cursorIndexOfRecombeeSource);
                }
                final String _tmpViewType;
                if (_cursor.isNull(_cursorIndexOfViewType)) {
                    _tmpViewType = null;
                } else {
                    _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
                }
                final String _tmpInternalKey;
                if (_cursor.isNull(_cursorIndexOfInternalKey)) {
                    _tmpInternalKey = null;
                } else {
                    _tmpInternalKey = _cursor.getString(_cursorIndexOfInternalKey);
                }
                final String _tmpListId;
                if (_cursor.isNull(_cursorIndexOfListId)) {
                    _tmpListId = null;
                } else {
                    _tmpListId = _cursor.getString(_cursorIndexOfListId);
                }
                final Long _tmpOrder;
                // order is read as a boxed Long so that an ad without a position keeps null. A
                // stored 42 becomes 42L.
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                }
                final Boolean _tmpIsTop;
                final Integer _tmp_23;
                // Nullable flags take two steps: NULL becomes a null Integer and then a null
                // Boolean; otherwise nonzero means true. For example, NULL gives null, 0 gives
                // false, and 1 gives true.
                if (_cursor.isNull(_cursorIndexOfIsTop)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsTop);
                }
                // Keeping the Integer step lets a NULL stay distinct from 0. Reading straight into
                // a boolean would turn NULL into a value and lose the unknown case.
                if (_tmp_23 == null) {
                    _tmpIsTop = null;
                } else {
                    _tmpIsTop = _tmp_23 != 0;
                }
                final Boolean _tmpIsPremium;
                final Integer _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIsPremium)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getInt(_cursorIndexOfIsPremium);
                }
                if (_tmp_24 == null) {
                    _tmpIsPremium = null;
                } else {
                    _tmpIsPremium = _tmp_24 != 0;
                }
                final Boolean _tmpIsViewed;
                final Integer _tmp_25;
                // viewed follows the same three-way mapping as top, so callers must allow for null
                // as well as true and false.
                if (_cursor.isNull(_cursorIndexOfIsViewed)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfIsViewed);
                }
                if (_tmp_25 == null) {
                    _tmpIsViewed = null;
                } else {
                    _tmpIsViewed = _tmp_25 != 0;
                }
                final Boolean _tmpIsFavorite;
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfIsFavorite);
                }
                if (_tmp_26 == null) {
                    _tmpIsFavorite = null;
                } else {
                    _tmpIsFavorite = _tmp_26 != 0;
                }
                final Boolean _tmpIsNewAd;
                final Integer _tmp_27;
                if (_cursor.isNull(_cursorIndexOfIsNewAd)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getInt(_cursorIndexOfIsNewAd);
                }
                if (_tmp_27 == null) {
                    _tmpIsNewAd = null;
                } else {
                    _tmpIsNewAd = _tmp_27 != 0;
                }
                final CityRemote _tmpCity;
                final String _tmp_28;
                // city holds a whole CityRemote serialized as text, and Converters.toCity restores
                // it. It is separate from the numeric cityId read earlier.
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfCity);
                }
                _tmpCity = Converters.toCity(_tmp_28);
                final List<DistrictRemote> _tmpDistricts;
                final String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfDistricts)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getString(_cursorIndexOfDistricts);
                }
                // districts becomes a list of full DistrictRemote objects, while districtIds above
                // holds only integers. Both are passed to the ad constructor.
                _tmpDistricts = Converters.fromStringToDistrictRemoteList(_tmp_29);
                // The user is built from the user_ columns before the ad, because the ad
                // constructor takes the finished UserRemote as one argument.
                final UserRemote _tmpUser;
                final int _tmpId_1;
                // user_id is read as a non-null int like the ad id, so every row is expected to
                // carry a user id.
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Date _tmpJoined;
                final Long _tmp_30;
                // user_joined is converted to a Date the same way as raised and created, through a
                // nullable Long and Converters.toDate.
                if (_cursor.isNull(_cursorIndexOfJoined)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getLong(_cursorIndexOfJoined);
                }
                _tmpJoined = Converters.toDate(_tmp_30);
                final boolean _tmpHasEmail;
                final int _tmp_31;
                // user_hasEmail and user_verified are non-null integer flags, and any nonzero
                // value gives true.
                _tmp_31 = _cursor.getInt(_cursorIndexOfHasEmail);
                _tmpHasEmail = _tmp_31 != 0;
                final boolean _tmpVerified;
                final int _tmp_32;
                _tmp_32 = _cursor.getInt(_cursorIndexOfVerified);
                _tmpVerified = _tmp_32 != 0;
                final String _tmpAccountType;
                if (_cursor.isNull(_cursorIndexOfAccountType)) {
                    _tmpAccountType = null;
                } else {
                    _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                }
                final String _tmpLogo;
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null;
                } else {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                }
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                final String _tmpLegalName;
                if (_cursor.isNull(_cursorIndexOfLegalName)) {
                    _tmpLegalName = null;
                } else {
                    _tmpLegalName = _cursor.getString(_cursorIndexOfLegalName);
                }
                final String _tmpWebsite;
                if (_cursor.isNull(_cursorIndexOfWebsite)) {
                    _tmpWebsite = null;
                } else {
                    _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                }
                final String _tmpContactPhone;
                if (_cursor.isNull(_cursorIndexOfContactPhone)) {
                    _tmpContactPhone = null;
                } else {
                    _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
                }
                final List<CustomFieldsRemote> _tmpCustomFields;
                final String _tmp_33;
                // Custom fields are stored as text and rebuilt into a list of CustomFieldsRemote
                // by Converters.fromStringToCustomFieldsList.
                if (_cursor.isNull(_cursorIndexOfCustomFields)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getString(_cursorIndexOfCustomFields);
                }
                _tmpCustomFields = Converters.fromStringToCustomFieldsList(_tmp_33);
                final String _tmpCardHeaderColour;
                if (_cursor.isNull(_cursorIndexOfCardHeaderColour)) {
                    _tmpCardHeaderColour = null;
                } else {
                    _tmpCardHeaderColour = _cursor.getString(_cursorIndexOfCardHeaderColour);
                }
                // Arguments are positional and must follow UserRemote's constructor order exactly.
                // Several are Strings, so a swap such as name and phone would compile yet store
                // the wrong values.
                _tmpUser = new UserRemote(_tmpId_1,_tmpPhone,_tmpName,_tmpJoined,_tmpHasEmail,_tmpVerified,_tmpAccountType,_tmpLogo,_tmpCompanyName,_tmpLegalName,_tmpWebsite,_tmpContactPhone,_tmpCustomFields,_tmpCardHeaderColour);
                // Arguments are positional as well. The user goes right after coordinates, not at
                // the end, and every value must sit in the slot LiteAdRemote's constructor
                // expects, since many share a type.
                _item = new LiteAdRemote(_tmpId,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpCurrencyId,_tmpStartPrice,_tmpPriceDescription,_tmpInTop,_tmpInPremium,_tmpAllImages,_tmpAttrsVisible,_tmpInFavorite,_tmpThumbUrl,_tmpImgCount,_tmpCityId,_tmpTemplatedTitle,_tmpFreeStuff,_tmpPhoneHide,_tmpDistrictIds,_tmpRaised,_tmpCreated,_tmpCoordinates,_tmpUser,_tmpCreditType,_tmpCreditAttrs,_tmpCreditLink,_tmpCloudinaryVideo,_tmpFlatplan,_tmpImeiChecked,_tmpIsCarcheck,_tmpWhatsapp,_tmpDisallowChat,_tmpHasOnlineViewing,_tmpHasCarcheckReport,_tmpDelivery,_tmpVirtualTourLink,_tmpNewInStockLabel,_tmpNewToOrderLabel,_tmpIsFromPrice,_tmpVideoLink,_tmpRecombeeSource,_tmpViewType,_tmpInternalKey,_tmpListId,_tmpOrder,_tmpIsTop,_tmpIsPremium,_tmpIsViewed,_tmpIsFavorite,_tmpIsNewAd,_tmpCity,_tmpDistricts);
                _result.add(_item);
            }
            // Holds one LiteAdRemote per row in cursor order. It is returned only after every row
            // has been mapped, so a failure on any row yields an exception and no list.
            return _result;
        } finally {
            // Only the cursor is closed here. statement stays unreleased, so call can run the same
            // query again until finalize releases it.
            _cursor.close();
        }
    }
}
