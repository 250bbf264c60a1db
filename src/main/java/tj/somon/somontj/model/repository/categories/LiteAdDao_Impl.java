/*
 * Stores ad summaries in the lite_ad SQLite table through Room and reads them back, each paired
 * with its seller_city row. The constructor only prepares one insert adapter and two reusable
 * delete statements on the shared RoomDatabase. Each public operation wraps its SQL in a
 * transaction and returns an RxJava Completable or Maybe that does nothing until subscribed.
 * Writing flattens an ad and its nested user into 65 bound columns, storing booleans as 0/1 and
 * structured values as strings or longs through Converters. Reading one list runs two passes over
 * a single cursor: it collects the distinct cityIds, fetches the matching cities in bounded
 * batches, then rebuilds each ad and attaches its fetched city.
 */
package tj.somon.somontj.model.repository.categories;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import tj.somon.somontj.domain.remote.AttributeVisibleRemote;
import tj.somon.somontj.domain.remote.CloudinaryVideoRemote;
import tj.somon.somontj.domain.remote.CoordinatesRemote;
import tj.somon.somontj.domain.remote.CustomFieldsRemote;
import tj.somon.somontj.domain.remote.UserRemote;
import tj.somon.somontj.model.data.room.Converters;
import tj.somon.somontj.model.data.room.LiteAdEntity;
import tj.somon.somontj.model.data.server.response.CityRemote;
import tj.somon.somontj.model.data.server.response.CreditAttributeRemote;
import tj.somon.somontj.model.data.server.response.DistrictRemote;
import tj.somon.somontj.model.data.server.response.LiteAdRemote;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiteAdDao_Impl implements LiteAdDao {
  // Database shared by every statement and transaction below; all queries, compiles and begin/end
  // calls go through this one instance.
  final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the per-row binding logic; insertAll reuses it for
  // every ad in a batch rather than compiling one statement per row.
  private final EntityInsertionAdapter<LiteAdRemote> __insertionAdapterOfLiteAdRemote;

  // Reusable holder for the delete-everything statement; each call acquires it and must release it
  // afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable holder for the delete-by-list statement; its single placeholder is rebound on every
  // acquire.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // No SQL executes here; the constructor only wires each statement holder to the database and
  // defines its query text and, for the insert, its binding.
  public LiteAdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiteAdRemote = new EntityInsertionAdapter<LiteAdRemote>(__db) {
      @Override
      public String createQuery() {
        // When a row conflicts with an existing one on a unique or primary key, the old row is
        // replaced instead of the insert failing. The 65 column names must stay in the same order
        // as the 65 placeholders and the bind indexes in bind() below; adding a column means
        // updating all three.
        return "INSERT OR REPLACE INTO `lite_ad` (`id`,`categoryId`,`title`,`price`,`currency_id`,`startPrice`,`priceDescription`,`inTop`,`inPremium`,`allImages`,`attrsVisible`,`inFavorite`,`thumbUrl`,`imgCount`,`cityId`,`templatedTitle`,`freeStuff`,`phoneHide`,`districtIds`,`raised`,`created`,`coordinates`,`creditType`,`creditAttrs`,`creditLink`,`cloudinaryVideo`,`flatplan`,`imeiChecked`,`isCarcheck`,`whatsapp`,`disallowChat`,`hasOnlineViewing`,`hasCarcheckReport`,`delivery`,`virtualTourLink`,`newInStockLabel`,`newToOrderLabel`,`isFromPrice`,`videoLink`,`recombeeSource`,`viewType`,`internalKey`,`listId`,`order`,`top`,`premium`,`viewed`,`favorite`,`newAd`,`city`,`districts`,`user_id`,`user_phone`,`user_name`,`user_joined`,`user_hasEmail`,`user_verified`,`user_accountType`,`user_logo`,`user_companyName`,`user_legalName`,`user_website`,`user_contactPhone`,`user_customFields`,`user_cardHeaderColour`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiteAdRemote value) {
        // Bind indexes are 1-based and follow the column list in createQuery. id and categoryId
        // are bound with no null check, so these values are expected to be present on every ad.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryId());
        // Nullable strings are bound as SQL NULL instead of passing null to bindString, which the
        // Android statement API rejects; the same pattern repeats for every nullable text column
        // below.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        // currencyId is nullable, so a missing currency is stored as NULL rather than 0, and the
        // read path turns NULL back into a null Integer.
        if (value.getCurrencyId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCurrencyId());
        }
        if (value.getStartPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartPrice());
        }
        if (value.getPriceDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPriceDescription());
        }
        // Non-null booleans are stored as integers: true becomes 1 and false becomes 0, so inTop
        // true is written as 1.
        final int _tmp = value.getInTop() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.getInPremium() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The image list is serialized into one text column by Converters; a null result from the
        // converter is stored as NULL.
        final String _tmp_2 = Converters.INSTANCE.fromStringList(value.getAllImages());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Visible attributes are likewise flattened into a single string column, and getAds turns
        // it back into a list with toAttributeList.
        final String _tmp_3 = Converters.INSTANCE.fromAttributeList(value.getAttrsVisible());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final int _tmp_4 = value.getInFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getThumbUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbUrl());
        }
        if (value.getImgCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getImgCount());
        }
        // cityId is bound with no null check; the read path uses this same column as the key for
        // the seller_city lookup.
        stmt.bindLong(15, value.getCityId());
        if (value.getTemplatedTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTemplatedTitle());
        }
        final int _tmp_5 = value.getFreeStuff() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6 = value.getPhoneHide() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        // District ids are stored as one string and restored with fromStringToIntList on read.
        final String _tmp_7 = Converters.INSTANCE.fromIntList(value.getDistrictIds());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        // Dates become a Long through Converters; a null date, or a null Long from the converter,
        // is stored as NULL.
        final Long _tmp_8 = Converters.INSTANCE.fromDate(value.getRaised());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        final Long _tmp_9 = Converters.INSTANCE.fromDate(value.getCreated());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_9);
        }
        // Coordinates are serialized to text here and parsed back with toCoordinates on read.
        final String _tmp_10 = Converters.INSTANCE.fromCoordinates(value.getCoordinates());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        if (value.getCreditType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreditType());
        }
        // The credit attribute object is stored as one string column and parsed back with
        // toCreditAttribute.
        final String _tmp_11 = Converters.INSTANCE.fromCreditAttribute(value.getCreditAttrs());
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_11);
        }
        if (value.getCreditLink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreditLink());
        }
        // The video object is stored as text and parsed back with toCloudinaryVideo.
        final String _tmp_12 = Converters.INSTANCE.fromCloudinaryVideo(value.getCloudinaryVideo());
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_12);
        }
        final int _tmp_13 = value.getFlatplan() ? 1 : 0;
        stmt.bindLong(27, _tmp_13);
        final int _tmp_14 = value.getImeiChecked() ? 1 : 0;
        stmt.bindLong(28, _tmp_14);
        final int _tmp_15 = value.isCarcheck() ? 1 : 0;
        stmt.bindLong(29, _tmp_15);
        if (value.getWhatsapp() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getWhatsapp());
        }
        final int _tmp_16 = value.getDisallowChat() ? 1 : 0;
        stmt.bindLong(31, _tmp_16);
        final int _tmp_17 = value.getHasOnlineViewing() ? 1 : 0;
        stmt.bindLong(32, _tmp_17);
        final int _tmp_18 = value.getHasCarcheckReport() ? 1 : 0;
        stmt.bindLong(33, _tmp_18);
        final int _tmp_19 = value.getDelivery() ? 1 : 0;
        stmt.bindLong(34, _tmp_19);
        if (value.getVirtualTourLink() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getVirtualTourLink());
        }
        final int _tmp_20 = value.getNewInStockLabel() ? 1 : 0;
        stmt.bindLong(36, _tmp_20);
        final int _tmp_21 = value.getNewToOrderLabel() ? 1 : 0;
        stmt.bindLong(37, _tmp_21);
        final int _tmp_22 = value.isFromPrice() ? 1 : 0;
        stmt.bindLong(38, _tmp_22);
        if (value.getVideoLink() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getVideoLink());
        }
        if (value.getRecombeeSource() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getRecombeeSource());
        }
        if (value.getViewType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getViewType());
        }
        if (value.getInternalKey() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getInternalKey());
        }
        if (value.getListId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getListId());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getOrder());
        }
        // Nullable Booleans keep three states: null is stored as NULL, true as 1 and false as 0,
        // so a read can tell an absent flag from false. The next four blocks follow the same
        // pattern.
        final Integer _tmp_23;
        final Boolean _tmp_24 = value.getTop();
        if (_tmp_24 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _tmp_24 ? 1 : 0;
        }
        if (_tmp_23 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_23);
        }
        final Integer _tmp_25;
        final Boolean _tmp_26 = value.getPremium();
        if (_tmp_26 == null) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _tmp_26 ? 1 : 0;
        }
        if (_tmp_25 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_25);
        }
        final Integer _tmp_27;
        final Boolean _tmp_28 = value.getViewed();
        if (_tmp_28 == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _tmp_28 ? 1 : 0;
        }
        if (_tmp_27 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, _tmp_27);
        }
        final Integer _tmp_29;
        final Boolean _tmp_30 = value.getFavorite();
        if (_tmp_30 == null) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _tmp_30 ? 1 : 0;
        }
        if (_tmp_29 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_29);
        }
        final Integer _tmp_31;
        final Boolean _tmp_32 = value.getNewAd();
        if (_tmp_32 == null) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _tmp_32 ? 1 : 0;
        }
        if (_tmp_31 == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, _tmp_31);
        }
        // The ad's own city object is serialized into the `city` column; this is separate from the
        // seller_city row that getAds joins in by cityId.
        final String _tmp_33 = Converters.INSTANCE.fromCity(value.getCityObj());
        if (_tmp_33 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_33);
        }
        // The district objects are stored as one string column, next to the separate districtIds
        // column written above.
        final String _tmp_34 = Converters.INSTANCE.fromDistrictRemoteList(value.getDistricts());
        if (_tmp_34 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_34);
        }
        // The user is stored in the same row, in columns 52 to 65 whose names carry the user_
        // prefix.
        final UserRemote _tmp_35 = value.getUser();
        if (_tmp_35 != null) {
          // The user id is bound with no null check when a user is present.
          stmt.bindLong(52, _tmp_35.getId());
          if (_tmp_35.getPhone() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmp_35.getPhone());
          }
          if (_tmp_35.getName() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_35.getName());
          }
          // The join date uses the same Date-to-Long conversion as raised and created.
          final Long _tmp_36 = Converters.INSTANCE.fromDate(_tmp_35.getJoined());
          if (_tmp_36 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp_36);
          }
          // The user's email and verified flags are stored as 0/1 like the ad's own booleans.
          final int _tmp_37 = _tmp_35.getHasEmail() ? 1 : 0;
          stmt.bindLong(56, _tmp_37);
          final int _tmp_38 = _tmp_35.getVerified() ? 1 : 0;
          stmt.bindLong(57, _tmp_38);
          if (_tmp_35.getAccountType() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmp_35.getAccountType());
          }
          if (_tmp_35.getLogo() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmp_35.getLogo());
          }
          if (_tmp_35.getCompanyName() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmp_35.getCompanyName());
          }
          if (_tmp_35.getLegalName() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmp_35.getLegalName());
          }
          if (_tmp_35.getWebsite() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmp_35.getWebsite());
          }
          if (_tmp_35.getContactPhone() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmp_35.getContactPhone());
          }
          // Custom fields are flattened to a single string and restored with
          // fromStringToCustomFieldsList.
          final String _tmp_39 = Converters.INSTANCE.fromCustomFieldsList(_tmp_35.getCustomFields());
          if (_tmp_39 == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmp_39);
          }
          if (_tmp_35.getCardHeaderColour() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmp_35.getCardHeaderColour());
          }
        } else {
          // With no user, all 14 user columns are written as NULL. The read path still builds a
          // UserRemote for every row, so a stored null user does not come back as null.
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in lite_ad whatever its listId.
        final String _query = "DELETE FROM lite_ad";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by listId. If null is bound, the comparison is never true in SQL, so no
        // rows are deleted.
        final String _query = "DELETE FROM lite_ad WHERE listId =?";
        return _query;
      }
    };
  }

  // Runs only when the Completable is subscribed. All ads go in one transaction, so if any row
  // fails no ad from the batch is kept and the Completable signals the error. An empty list
  // commits a transaction that changes nothing.
  @Override
  public Completable insertAll(final List<LiteAdRemote> ads) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The order matters: begin, insert, mark successful, then end in finally. If the insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiteAdRemote.insert(ads);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes every ad row inside a transaction when subscribed; the Completable completes once the
  // delete commits.
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction starts. It is released only in
        // finally, after endTransaction, so it always returns to the holder for reuse even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Deletes the rows of one list when subscribed; the identifier is bound inside call(), so every
  // subscription rebinds it on the shared statement.
  @Override
  public Completable delete(final String listIdentifier) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null identifier binds SQL NULL, which matches no rows in the WHERE clause.
        if (listIdentifier == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, listIdentifier);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Returns every ad saved under one list id, each paired with its seller city. The Maybe always
  // emits a list, which may be empty, or an error, because call() never returns null.
  @Override
  public Maybe<List<LiteAdEntity>> getAds(final String listIdentifier) {
    final String _sql = "SELECT * FROM lite_ad WHERE listId =?";
    // The pooled query is acquired and bound when getAds is called, not at subscription; its one
    // argument slot matches the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listIdentifier);
    }
    return Maybe.fromCallable(new Callable<List<LiteAdEntity>>() {
      @Override
      public List<LiteAdEntity> call() throws Exception {
        // The main query and the city fetch share one transaction, so both reads see the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws here instead of reading the wrong data.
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
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfNewAd = CursorUtil.getColumnIndexOrThrow(_cursor, "newAd");
            // The ad's serialized `city` column maps to cityObj, not to the joined seller city.
            final int _cursorIndexOfCityObj = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "districts");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "user_joined");
            final int _cursorIndexOfUserHasEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_hasEmail");
            final int _cursorIndexOfUserVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "user_verified");
            final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_accountType");
            final int _cursorIndexOfUserLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_logo");
            final int _cursorIndexOfUserCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_companyName");
            final int _cursorIndexOfUserLegalName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_legalName");
            final int _cursorIndexOfUserWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_website");
            final int _cursorIndexOfUserContactPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_contactPhone");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "user_customFields");
            final int _cursorIndexOfUserCardHeaderColour = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cardHeaderColour");
            // First pass: each row's cityId becomes a key with a null placeholder. Duplicates
            // collapse, so rows with cityIds 5, 5 and 7 give the keys {5, 7}.
            final LongSparseArray<CityRemote> _collectionCityObj = new LongSparseArray<CityRemote>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfCityId);
              _collectionCityObj.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop starts again at row 0; without it
            // the build loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the placeholders in place with CityRemote objects found in seller_city. Keys
            // with no matching row keep null.
            __fetchRelationshipcitiesAstjSomonSomontjModelDataServerResponseCityRemote(_collectionCityObj);
            // Presized to the row count because every row yields exactly one entity.
            final List<LiteAdEntity> _result = new ArrayList<LiteAdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LiteAdEntity _item;
              final int _tmpId;
              // id and categoryId are read as plain ints with no NULL check, mirroring the
              // unconditional binds in the insert adapter.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpCategoryId;
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
              final String _tmpTitle;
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
              // currencyId stays null when the column is NULL, so a missing currency is not
              // mistaken for 0.
              final Integer _tmpCurrencyId;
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
              // Stored integers become booleans by comparing with zero: 0 gives false and any
              // other value, such as 1 or 2, gives true.
              final boolean _tmpInTop;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfInTop);
              _tmpInTop = _tmp != 0;
              final boolean _tmpInPremium;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfInPremium);
              _tmpInPremium = _tmp_1 != 0;
              final List<String> _tmpAllImages;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAllImages)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAllImages);
              }
              // The converter receives null when the column is NULL and decides what list, if any,
              // to return.
              _tmpAllImages = Converters.INSTANCE.fromStringToStringList(_tmp_2);
              final List<AttributeVisibleRemote> _tmpAttrsVisible;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfAttrsVisible)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfAttrsVisible);
              }
              _tmpAttrsVisible = Converters.INSTANCE.toAttributeList(_tmp_3);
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
              final List<Integer> _tmpDistrictIds;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDistrictIds)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDistrictIds);
              }
              _tmpDistrictIds = Converters.INSTANCE.fromStringToIntList(_tmp_7);
              // NULL timestamps reach toDate as a null Long, the reverse of fromDate in the insert
              // adapter.
              final Date _tmpRaised;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRaised)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfRaised);
              }
              _tmpRaised = Converters.INSTANCE.toDate(_tmp_8);
              final Date _tmpCreated;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = Converters.INSTANCE.toDate(_tmp_9);
              final CoordinatesRemote _tmpCoordinates;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCoordinates)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfCoordinates);
              }
              // Coordinates are parsed from text; a NULL column passes null to the converter.
              _tmpCoordinates = Converters.INSTANCE.toCoordinates(_tmp_10);
              final String _tmpCreditType;
              if (_cursor.isNull(_cursorIndexOfCreditType)) {
                _tmpCreditType = null;
              } else {
                _tmpCreditType = _cursor.getString(_cursorIndexOfCreditType);
              }
              final CreditAttributeRemote _tmpCreditAttrs;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfCreditAttrs)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfCreditAttrs);
              }
              _tmpCreditAttrs = Converters.INSTANCE.toCreditAttribute(_tmp_11);
              final String _tmpCreditLink;
              if (_cursor.isNull(_cursorIndexOfCreditLink)) {
                _tmpCreditLink = null;
              } else {
                _tmpCreditLink = _cursor.getString(_cursorIndexOfCreditLink);
              }
              final CloudinaryVideoRemote _tmpCloudinaryVideo;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCloudinaryVideo)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfCloudinaryVideo);
              }
              _tmpCloudinaryVideo = Converters.INSTANCE.toCloudinaryVideo(_tmp_12);
              final boolean _tmpFlatplan;
              final int _tmp_13;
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
              // order is read as a nullable Long, so a missing position stays null instead of
              // becoming 0.
              final Long _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
              } else {
                _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
              }
              // Nullable Booleans reverse the three-state encoding: NULL gives null, 0 gives false
              // and any nonzero value gives true. The same holds for premium, viewed, favorite and
              // newAd.
              final Boolean _tmpTop;
              final Integer _tmp_23;
              if (_cursor.isNull(_cursorIndexOfTop)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getInt(_cursorIndexOfTop);
              }
              if (_tmp_23 == null) {
                _tmpTop = null;
              } else {
                _tmpTop = _tmp_23 != 0;
              }
              final Boolean _tmpPremium;
              final Integer _tmp_24;
              if (_cursor.isNull(_cursorIndexOfPremium)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfPremium);
              }
              if (_tmp_24 == null) {
                _tmpPremium = null;
              } else {
                _tmpPremium = _tmp_24 != 0;
              }
              final Boolean _tmpViewed;
              final Integer _tmp_25;
              if (_cursor.isNull(_cursorIndexOfViewed)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getInt(_cursorIndexOfViewed);
              }
              if (_tmp_25 == null) {
                _tmpViewed = null;
              } else {
                _tmpViewed = _tmp_25 != 0;
              }
              final Boolean _tmpFavorite;
              final Integer _tmp_26;
              if (_cursor.isNull(_cursorIndexOfFavorite)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _cursor.getInt(_cursorIndexOfFavorite);
              }
              if (_tmp_26 == null) {
                _tmpFavorite = null;
              } else {
                _tmpFavorite = _tmp_26 != 0;
              }
              final Boolean _tmpNewAd;
              final Integer _tmp_27;
              if (_cursor.isNull(_cursorIndexOfNewAd)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = _cursor.getInt(_cursorIndexOfNewAd);
              }
              if (_tmp_27 == null) {
                _tmpNewAd = null;
              } else {
                _tmpNewAd = _tmp_27 != 0;
              }
              final CityRemote _tmpCityObj;
              final String _tmp_28;
              if (_cursor.isNull(_cursorIndexOfCityObj)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = _cursor.getString(_cursorIndexOfCityObj);
              }
              _tmpCityObj = Converters.INSTANCE.toCity(_tmp_28);
              final List<DistrictRemote> _tmpDistricts;
              final String _tmp_29;
              if (_cursor.isNull(_cursorIndexOfDistricts)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getString(_cursorIndexOfDistricts);
              }
              _tmpDistricts = Converters.INSTANCE.fromStringToDistrictRemoteList(_tmp_29);
              // The user is always rebuilt from the user_ columns. Its id is read with getInt, and
              // no NULL check is made on that column.
              final UserRemote _tmpUser;
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfUserId);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfUserPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfUserPhone);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfUserName);
              }
              final Date _tmpJoined;
              final Long _tmp_30;
              if (_cursor.isNull(_cursorIndexOfUserJoined)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = _cursor.getLong(_cursorIndexOfUserJoined);
              }
              // The join date is rebuilt through toDate; a NULL column gives the converter a null
              // Long.
              _tmpJoined = Converters.INSTANCE.toDate(_tmp_30);
              final boolean _tmpHasEmail;
              final int _tmp_31;
              _tmp_31 = _cursor.getInt(_cursorIndexOfUserHasEmail);
              _tmpHasEmail = _tmp_31 != 0;
              final boolean _tmpVerified;
              final int _tmp_32;
              _tmp_32 = _cursor.getInt(_cursorIndexOfUserVerified);
              _tmpVerified = _tmp_32 != 0;
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfUserAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfUserAccountType);
              }
              final String _tmpLogo;
              if (_cursor.isNull(_cursorIndexOfUserLogo)) {
                _tmpLogo = null;
              } else {
                _tmpLogo = _cursor.getString(_cursorIndexOfUserLogo);
              }
              final String _tmpCompanyName;
              if (_cursor.isNull(_cursorIndexOfUserCompanyName)) {
                _tmpCompanyName = null;
              } else {
                _tmpCompanyName = _cursor.getString(_cursorIndexOfUserCompanyName);
              }
              final String _tmpLegalName;
              if (_cursor.isNull(_cursorIndexOfUserLegalName)) {
                _tmpLegalName = null;
              } else {
                _tmpLegalName = _cursor.getString(_cursorIndexOfUserLegalName);
              }
              final String _tmpWebsite;
              if (_cursor.isNull(_cursorIndexOfUserWebsite)) {
                _tmpWebsite = null;
              } else {
                _tmpWebsite = _cursor.getString(_cursorIndexOfUserWebsite);
              }
              final String _tmpContactPhone;
              if (_cursor.isNull(_cursorIndexOfUserContactPhone)) {
                _tmpContactPhone = null;
              } else {
                _tmpContactPhone = _cursor.getString(_cursorIndexOfUserContactPhone);
              }
              final List<CustomFieldsRemote> _tmpCustomFields;
              final String _tmp_33;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _tmpCustomFields = Converters.INSTANCE.fromStringToCustomFieldsList(_tmp_33);
              final String _tmpCardHeaderColour;
              if (_cursor.isNull(_cursorIndexOfUserCardHeaderColour)) {
                _tmpCardHeaderColour = null;
              } else {
                _tmpCardHeaderColour = _cursor.getString(_cursorIndexOfUserCardHeaderColour);
              }
              // Arguments follow the UserRemote constructor order, which must match the user_
              // fields bound in the insert adapter.
              _tmpUser = new UserRemote(_tmpId_1, _tmpPhone, _tmpName, _tmpJoined, _tmpHasEmail, _tmpVerified, _tmpAccountType, _tmpLogo, _tmpCompanyName, _tmpLegalName, _tmpWebsite, _tmpContactPhone, _tmpCustomFields, _tmpCardHeaderColour);
              final LiteAdRemote _tmpLiteAdRemote;
              // Argument order must match the LiteAdRemote constructor. Unlike the column order,
              // the user is passed between coordinates and creditType.
              _tmpLiteAdRemote = new LiteAdRemote(_tmpId,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpCurrencyId,_tmpStartPrice,_tmpPriceDescription,_tmpInTop,_tmpInPremium,_tmpAllImages,_tmpAttrsVisible,_tmpInFavorite,_tmpThumbUrl,_tmpImgCount,_tmpCityId,_tmpTemplatedTitle,_tmpFreeStuff,_tmpPhoneHide,_tmpDistrictIds,_tmpRaised,_tmpCreated,_tmpCoordinates,_tmpUser,_tmpCreditType,_tmpCreditAttrs,_tmpCreditLink,_tmpCloudinaryVideo,_tmpFlatplan,_tmpImeiChecked,_tmpIsCarcheck,_tmpWhatsapp,_tmpDisallowChat,_tmpHasOnlineViewing,_tmpHasCarcheckReport,_tmpDelivery,_tmpVirtualTourLink,_tmpNewInStockLabel,_tmpNewToOrderLabel,_tmpIsFromPrice,_tmpVideoLink,_tmpRecombeeSource,_tmpViewType,_tmpInternalKey,_tmpListId,_tmpOrder,_tmpTop,_tmpPremium,_tmpViewed,_tmpFavorite,_tmpNewAd,_tmpCityObj,_tmpDistricts);
              final CityRemote _tmpCityObj_1 = _collectionCityObj.get(_cursor.getLong(_cursorIndexOfCityId));
              _item = new LiteAdEntity(_tmpLiteAdRemote,_tmpCityObj_1);
              _result.add(_item);
            }
            // Marked successful only after every row is built; if building throws, the transaction
            // ends without it and the error goes to the Maybe.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in finally, before the transaction ends, whether rows were
            // built or an exception escaped.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, not when call()
      // returns. The bound statement therefore stays usable if the Maybe is subscribed more than
      // once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sets the favorite column, not inFavorite, on every row whose id is in ids. The SQL is built at
  // subscription time because the placeholder count depends on how many ids are given.
  @Override
  public Completable updateFavoriteState(final boolean state, final int... ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE lite_ad SET favorite= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        // One placeholder is added per id. For ids {4, 9, 12} the statement is "UPDATE lite_ad SET
        // favorite= ? WHERE id IN (?,?,?)".
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh on each subscription, since its text changes with the
        // number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The state goes into slot 1 as 1 or 0, matching how the insert adapter stores booleans.
        final int _tmp = state ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The ids fill slots 2 onward in array order; for {4, 9, 12} they bind to slots 2, 3 and
        // 4.
        _argIndex = 2;
        for (int _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        // The update runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and the change is rolled back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns an empty list, so the database has no converter instances to supply for this DAO; the
  // code calls Converters.INSTANCE directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each null placeholder in the map with the seller_city row of that id, mutating the
  // caller's map. It runs inside getAds's transaction and opens none of its own.
  private void __fetchRelationshipcitiesAstjSomonSomontjModelDataServerResponseCityRemote(
      final LongSparseArray<CityRemote> _map) {
    // An empty map returns at once, so no query with an empty IN list is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one statement are split into chunks of at most MAX_BIND_PARAMETER_CNT.
      // With a limit of 999, 2,500 keys are queried as chunks of 999, 999 and 502.
      LongSparseArray<CityRemote> _tmpInnerMap = new LongSparseArray<CityRemote>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are copied in map order with null values; each chunk is no larger than the limit,
        // so the recursive call queries it directly instead of splitting again.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcitiesAstjSomonSomontjModelDataServerResponseCityRemote(_tmpInnerMap);
          // Copies the chunk's results back into the caller's map. Ids with no row are copied back
          // as null, which leaves them as they were.
          _map.putAll(_tmpInnerMap);
          // A fresh map is started so the next chunk does not resend keys already queried.
          _tmpInnerMap = new LongSparseArray<CityRemote>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk, such as the 502 keys in the example above, which the loop
      // never flushes itself.
      if(_tmpIndex > 0) {
        __fetchRelationshipcitiesAstjSomonSomontjModelDataServerResponseCityRemote(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns so the single-query path below does not run again over the whole oversized map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`slug`,`coordinates`,`serverOrder` FROM `seller_city` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each map key fills one placeholder in turn, starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Plain query with no cursor copy; the caller's transaction already covers this read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column, the method returns and every value in the map stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed by the SELECT list rather than looked up by name; reordering that list
      // would break these indexes.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfSlug = 2;
      final int _cursorIndexOfCoordinates = 3;
      final int _cursorIndexOfServerOrder = 4;
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are filled in, so extra rows cannot add keys to the map.
        if (_map.containsKey(_tmpKey)) {
          final CityRemote _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          final CoordinatesRemote _tmpCoordinates;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCoordinates);
          }
          // City coordinates use the same text converter as the ad's own coordinates.
          _tmpCoordinates = Converters.INSTANCE.toCoordinates(_tmp);
          final int _tmpServerOrder;
          _tmpServerOrder = _cursor.getInt(_cursorIndexOfServerOrder);
          _item_1 = new CityRemote(_tmpId,_tmpName,_tmpSlug,_tmpCoordinates,_tmpServerOrder);
          // Overwrites the null placeholder, so getAds's later lookup by cityId returns this city.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closed in finally, so the cursor is freed even when building a CityRemote throws.
      _cursor.close();
    }
  }
}
