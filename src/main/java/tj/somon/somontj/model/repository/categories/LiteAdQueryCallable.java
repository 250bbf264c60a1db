/*
 * Reads the rows of one Room query into a list of ad objects, one object per row, in the order the
 * cursor returns them. The package-private dao and statement fields have no constructor to fill
 * them, so code in this package must set both before call runs. call opens a cursor on the DAO's
 * database, resolves every column index by name once, then walks the rows: primitive columns are
 * read directly, nullable ones are null-checked first, and text or long columns that hold lists,
 * dates, coordinates or nested objects go through Converters. Columns prefixed "user_" become a
 * UserRemote that is passed into each LiteAdRemote. The cursor is closed in a finally block, and
 * the prepared query is released in finalize.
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

// Runs the query and maps each row, including the embedded user columns, to a LiteAdRemote.
class LiteAdQueryCallable implements Callable<List<LiteAdRemote>> {

    /**
     * DAO whose __db field supplies the database that call queries. It must be non-null by the
     * time call runs, or the query line throws a NullPointerException before any cursor exists.
     */
    LiteAdDao_Impl dao;
    /**
     * Prepared query that call executes. call itself never releases it, so the same statement is
     * reused if call runs more than once; it is released only in finalize.
     */
    RoomSQLiteQuery statement;

    /**
     * Returns a new list holding one LiteAdRemote per result row, or an empty list when the query
     * matches nothing. Any exception thrown while reading columns or converting values leaves
     * call, but the finally block still closes the cursor first.
     */
    @Override
    public List<LiteAdRemote> call() throws Exception {
        // Runs the statement on the DAO's database. The false argument asks Room not to copy the
        // cursor into memory, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Each column index is resolved once here, before any row is read, instead of once per
            // row inside the loop. getColumnIndexOrThrow throws if the result has no column with
            // that exact name, so a query whose result columns do not match these names fails
            // before the list is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            // The lookup matches the result column name exactly, so this one is read as
            // "currency_id" with an underscore, unlike the camel-case names around it.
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
            // Looked up by the plain name "order", so the query's result must expose a column with
            // exactly that name.
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfNewAd = CursorUtil.getColumnIndexOrThrow(_cursor, "newAd");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "districts");
            // From here on the columns carry a "user_" prefix and feed the nested UserRemote. The
            // _1 suffix only keeps this index apart from the ad's own "id" index above.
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
            // Presizes the list to the cursor's row count, so adding rows does not trigger
            // regrowth. With zero rows the loop never runs and this empty list is returned.
            final List<LiteAdRemote> _result = new ArrayList<LiteAdRemote>(_cursor.getCount());
            // The cursor starts before the first row; moveToNext advances one row per pass and
            // returns false after the last, ending the loop.
            while (_cursor.moveToNext()) {
                final LiteAdRemote _item;
                final int _tmpId;
                // Primitive int columns such as id, categoryId and cityId are read without an
                // isNull check. What getInt returns for a NULL value depends on the cursor
                // implementation.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpTitle;
                // Nullable text columns are checked with isNull first, so a NULL in the database
                // becomes a Java null and does not depend on what getString would return for it.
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
                // Held as a boxed Integer so a NULL column stays null. For example, NULL gives
                // null and a stored 5 gives 5.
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
                // Booleans are stored as integers and only 0 maps to false. A stored 1 gives true,
                // 0 gives false, and 2 also gives true.
                _tmp = _cursor.getInt(_cursorIndexOfInTop);
                _tmpInTop = _tmp != 0;
                final boolean _tmpInPremium;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInPremium);
                _tmpInPremium = _tmp_1 != 0;
                final List<String> _tmpAllImages;
                // Each Converters call receives either null, when the column is NULL, or the raw
                // stored text. What comes back for null depends on that converter; this code
                // passes the result on unchanged.
                _tmpAllImages = Converters.fromStringToStringList(_cursor.isNull(_cursorIndexOfAllImages) ? null : _cursor.getString(_cursorIndexOfAllImages));
                final List<AttributeVisibleRemote> _tmpAttrsVisible;
                // Visible attributes are rebuilt from their stored text form into a list of
                // AttributeVisibleRemote.
                _tmpAttrsVisible = Converters.toAttributeList(_cursor.isNull(_cursorIndexOfAttrsVisible) ? null : _cursor.getString(_cursorIndexOfAttrsVisible));
                final boolean _tmpInFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInFavorite);
                _tmpInFavorite = _tmp_2 != 0;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                // Boxed so a NULL image count stays null rather than becoming a number.
                final Integer _tmpImgCount;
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
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFreeStuff);
                _tmpFreeStuff = _tmp_3 != 0;
                final boolean _tmpPhoneHide;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfPhoneHide);
                _tmpPhoneHide = _tmp_4 != 0;
                final List<Integer> _tmpDistrictIds;
                // District ids are stored as one text value and turned back into a list of
                // integers.
                _tmpDistrictIds = Converters.fromStringToIntList(_cursor.isNull(_cursorIndexOfDistrictIds) ? null : _cursor.getString(_cursorIndexOfDistrictIds));
                final Date _tmpRaised;
                // The ternary mixes null and a long, so Java boxes the long and toDate receives a
                // Long that is either null or the stored value.
                _tmpRaised = Converters.toDate(_cursor.isNull(_cursorIndexOfRaised) ? null : _cursor.getLong(_cursorIndexOfRaised));
                final Date _tmpCreated;
                _tmpCreated = Converters.toDate(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated));
                final CoordinatesRemote _tmpCoordinates;
                // Coordinates, credit attributes and the video object each come back from a single
                // text column through their own converter.
                _tmpCoordinates = Converters.toCoordinates(_cursor.isNull(_cursorIndexOfCoordinates) ? null : _cursor.getString(_cursorIndexOfCoordinates));
                final String _tmpCreditType;
                if (_cursor.isNull(_cursorIndexOfCreditType)) {
                    _tmpCreditType = null;
                } else {
                    _tmpCreditType = _cursor.getString(_cursorIndexOfCreditType);
                }
                final CreditAttributeRemote _tmpCreditAttrs;
                _tmpCreditAttrs = Converters.toCreditAttribute(_cursor.isNull(_cursorIndexOfCreditAttrs) ? null : _cursor.getString(_cursorIndexOfCreditAttrs));
                final String _tmpCreditLink;
                if (_cursor.isNull(_cursorIndexOfCreditLink)) {
                    _tmpCreditLink = null;
                } else {
                    _tmpCreditLink = _cursor.getString(_cursorIndexOfCreditLink);
                }
                final CloudinaryVideoRemote _tmpCloudinaryVideo;
                _tmpCloudinaryVideo = Converters.toCloudinaryVideo(_cursor.isNull(_cursorIndexOfCloudinaryVideo) ? null : _cursor.getString(_cursorIndexOfCloudinaryVideo));
                final boolean _tmpFlatplan;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfFlatplan);
                _tmpFlatplan = _tmp_5 != 0;
                final boolean _tmpImeiChecked;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfImeiChecked);
                _tmpImeiChecked = _tmp_6 != 0;
                final boolean _tmpIsCarcheck;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsCarcheck);
                _tmpIsCarcheck = _tmp_7 != 0;
                final String _tmpWhatsapp;
                if (_cursor.isNull(_cursorIndexOfWhatsapp)) {
                    _tmpWhatsapp = null;
                } else {
                    _tmpWhatsapp = _cursor.getString(_cursorIndexOfWhatsapp);
                }
                final boolean _tmpDisallowChat;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfDisallowChat);
                _tmpDisallowChat = _tmp_8 != 0;
                final boolean _tmpHasOnlineViewing;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasOnlineViewing);
                _tmpHasOnlineViewing = _tmp_9 != 0;
                final boolean _tmpHasCarcheckReport;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfHasCarcheckReport);
                _tmpHasCarcheckReport = _tmp_10 != 0;
                final boolean _tmpDelivery;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfDelivery);
                _tmpDelivery = _tmp_11 != 0;
                final String _tmpVirtualTourLink;
                if (_cursor.isNull(_cursorIndexOfVirtualTourLink)) {
                    _tmpVirtualTourLink = null;
                } else {
                    _tmpVirtualTourLink = _cursor.getString(_cursorIndexOfVirtualTourLink);
                }
                final boolean _tmpNewInStockLabel;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfNewInStockLabel);
                _tmpNewInStockLabel = _tmp_12 != 0;
                final boolean _tmpNewToOrderLabel;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfNewToOrderLabel);
                _tmpNewToOrderLabel = _tmp_13 != 0;
                final boolean _tmpIsFromPrice;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsFromPrice);
                _tmpIsFromPrice = _tmp_14 != 0;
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
                // Read as a boxed Long so that a NULL order stays null.
                final Long _tmpOrder;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                }
                // Unlike inTop or inPremium, these five flags are tri-state Booleans. The integer
                // is read into a boxed Integer first, then mapped: NULL gives null, 0 gives false,
                // and any other value gives true, e.g. 3 gives true.
                final Boolean _tmpTop;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfTop)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfTop);
                }
                if (_tmp_15 == null) {
                    _tmpTop = null;
                } else {
                    _tmpTop = _tmp_15 != 0;
                }
                final Boolean _tmpPremium;
                final Integer _tmp_16;
                if (_cursor.isNull(_cursorIndexOfPremium)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getInt(_cursorIndexOfPremium);
                }
                if (_tmp_16 == null) {
                    _tmpPremium = null;
                } else {
                    _tmpPremium = _tmp_16 != 0;
                }
                final Boolean _tmpViewed;
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfViewed)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfViewed);
                }
                if (_tmp_17 == null) {
                    _tmpViewed = null;
                } else {
                    _tmpViewed = _tmp_17 != 0;
                }
                final Boolean _tmpFavorite;
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfFavorite)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfFavorite);
                }
                if (_tmp_18 == null) {
                    _tmpFavorite = null;
                } else {
                    _tmpFavorite = _tmp_18 != 0;
                }
                final Boolean _tmpNewAd;
                final Integer _tmp_19;
                if (_cursor.isNull(_cursorIndexOfNewAd)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getInt(_cursorIndexOfNewAd);
                }
                if (_tmp_19 == null) {
                    _tmpNewAd = null;
                } else {
                    _tmpNewAd = _tmp_19 != 0;
                }
                final CityRemote _tmpCity;
                // The city and its districts are rebuilt from stored text into a CityRemote and a
                // list of DistrictRemote.
                _tmpCity = Converters.toCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                final List<DistrictRemote> _tmpDistricts;
                _tmpDistricts = Converters.fromStringToDistrictRemoteList(_cursor.isNull(_cursorIndexOfDistricts) ? null : _cursor.getString(_cursorIndexOfDistricts));
                final int _tmpId_1;
                // Read as a primitive int, like the ad's own id, with no null check.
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
                // The join date goes through the same Long-to-Date conversion as raised and
                // created.
                _tmpJoined = Converters.toDate(_cursor.isNull(_cursorIndexOfJoined) ? null : _cursor.getLong(_cursorIndexOfJoined));
                final boolean _tmpHasEmail;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfHasEmail);
                // These user flags are primitive booleans, so they cannot be null; only 0 reads as
                // false.
                _tmpHasEmail = _tmp_20 != 0;
                final boolean _tmpVerified;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfVerified);
                _tmpVerified = _tmp_21 != 0;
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
                // The custom fields are decoded from one text column into a list.
                _tmpCustomFields = Converters.fromStringToCustomFieldsList(_cursor.isNull(_cursorIndexOfCustomFields) ? null : _cursor.getString(_cursorIndexOfCustomFields));
                final String _tmpCardHeaderColour;
                if (_cursor.isNull(_cursorIndexOfCardHeaderColour)) {
                    _tmpCardHeaderColour = null;
                } else {
                    _tmpCardHeaderColour = _cursor.getString(_cursorIndexOfCardHeaderColour);
                }
                final UserRemote _tmpUser;
                // A UserRemote is built for every row, even one whose user columns are all NULL,
                // so the ad never gets a null user from this code. Arguments are positional, so
                // their order must match the constructor's parameters: swapping two of the same
                // type, such as phone and name, would still compile but put the values in the
                // wrong fields.
                _tmpUser = new UserRemote(_tmpId_1,_tmpPhone,_tmpName,_tmpJoined,_tmpHasEmail,_tmpVerified,_tmpAccountType,_tmpLogo,_tmpCompanyName,_tmpLegalName,_tmpWebsite,_tmpContactPhone,_tmpCustomFields,_tmpCardHeaderColour);
                // The arguments are positional here too. The user object comes right after the
                // coordinates, matching the constructor's order, not the order in which the
                // columns were read.
                _item = new LiteAdRemote(_tmpId,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpCurrencyId,_tmpStartPrice,_tmpPriceDescription,_tmpInTop,_tmpInPremium,_tmpAllImages,_tmpAttrsVisible,_tmpInFavorite,_tmpThumbUrl,_tmpImgCount,_tmpCityId,_tmpTemplatedTitle,_tmpFreeStuff,_tmpPhoneHide,_tmpDistrictIds,_tmpRaised,_tmpCreated,_tmpCoordinates,_tmpUser,_tmpCreditType,_tmpCreditAttrs,_tmpCreditLink,_tmpCloudinaryVideo,_tmpFlatplan,_tmpImeiChecked,_tmpIsCarcheck,_tmpWhatsapp,_tmpDisallowChat,_tmpHasOnlineViewing,_tmpHasCarcheckReport,_tmpDelivery,_tmpVirtualTourLink,_tmpNewInStockLabel,_tmpNewToOrderLabel,_tmpIsFromPrice,_tmpVideoLink,_tmpRecombeeSource,_tmpViewType,_tmpInternalKey,_tmpListId,_tmpOrder,_tmpTop,_tmpPremium,_tmpViewed,_tmpFavorite,_tmpNewAd,_tmpCity,_tmpDistricts);
                // Rows are appended in cursor order, so the list keeps whatever ordering the query
                // produced.
                _result.add(_item);
            }
            // Every value has already been copied out of the cursor, so the returned list stays
            // usable after the cursor is closed below.
            return _result;
        } finally {
            // Runs both on a normal return and when reading a row throws, so the cursor is
            // released on either path.
            _cursor.close();
        }
    }

    /**
     * Releases the prepared statement when the garbage collector finalizes this object. Until then
     * the statement stays available to later calls, and the moment of release is left to the
     * garbage collector.
     */
    @Override
    protected void finalize() {
        statement.release();
    }
}
