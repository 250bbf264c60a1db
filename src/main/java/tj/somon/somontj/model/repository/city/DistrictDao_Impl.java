/*
 * Stores districts in the seller_district table through Room and reads them back by id. The insert
 * adapter and the delete statement are built once in the constructor and reused by insertDistricts
 * and deleteAll, while getDistricts builds its SQL on each call and hands every row to
 * readDistrict. The code list and the point are kept as text that Converters turns to and from the
 * model types, so bind and readDistrict must stay in step. Inserts run at once on the calling
 * thread; the delete and the read run only when their Completable or Single is subscribed.
 */
package tj.somon.somontj.model.repository.city;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tj.somon.somontj.domain.remote.CoordinatesRemote;
import tj.somon.somontj.model.data.room.Converters;
import tj.somon.somontj.model.data.server.response.DistrictRemote;

/**
 * Reads and writes rows of the seller_district table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDao_Impl implements DistrictDao {
  // The database that every statement and transaction here goes through.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertDistricts call.
  private final EntityInsertionAdapter<DistrictRemote> __insertionAdapterOfDistrictRemote;

  // Shared so that repeated deleteAll calls reuse one compiled DELETE; each acquire must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DistrictDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrictRemote = new EntityInsertionAdapter<DistrictRemote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row with an id already stored overwrite that row instead of failing,
        // so inserting a fetched list again updates it in place.
        return "INSERT OR REPLACE INTO `seller_district` (`id`,`name`,`slug`,`codes`,`coordinates`,`cityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final DistrictRemote value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        // Post codes are stored as a JSON list; a null list is stored as "".
        final String _tmp = Converters.fromIntList(value.getCodes());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The point is stored as the text Converters returns; a null from it is stored as SQL
        // NULL.
        final String _tmp_1 = Converters.fromCoordinates(value.getCoordinates());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCityId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM seller_district";
        return _query;
      }
    };
  }

  @Override
  public void insertDistricts(final List<DistrictRemote> districts) {
    // The insert runs synchronously on the calling thread; this check rejects a call made from
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row fails, endTransaction runs without
    // setTransactionSuccessful and every row is rolled back, and a list of 100 costs one commit
    // instead of 100.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrictRemote.insert(districts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    // Nothing is deleted until the Completable is subscribed, and each subscription deletes again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally, so a failed delete still hands the shared statement back.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * The IN list gets one placeholder per id; an empty list matches no row.
   */
  @Override
  public Single<List<DistrictRemote>> getDistricts(final List<Integer> ids) {
    // For ids [3, 7] this builds SELECT * FROM seller_district WHERE id in (?,?), with 3 bound at
    // index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM seller_district WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The arguments are bound now, when getDistricts is called, so changing ids afterwards does
    // not change the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id is bound as NULL, which no id equals in SQL, so it matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs on the subscribing thread, once for each subscription.
    return Single.fromCallable(new Callable<List<DistrictRemote>>() {
      @Override
      public List<DistrictRemote> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Rows come back in whatever order SQLite returns them, not in the order of ids, and an
          // id with no row just yields fewer items.
          final List<DistrictRemote> _result = new ArrayList<DistrictRemote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readDistrict(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is finalized, because a later
        // subscription may still need it.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Converters is called through its static methods, so Room is given no converter instances.
    return Collections.emptyList();
  }

  /**
   * Builds a DistrictRemote from the cursor's current row; columns are found by name.
   */
  static DistrictRemote readDistrict(@NonNull final Cursor _cursor) {
    // Each lookup throws when the column is missing from the cursor, so any query whose rows go to
    // readDistrict must select all six columns.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
    final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
    final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
    final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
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
    final List<Integer> _tmpCodes;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfCodes)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfCodes);
    }
    // The text columns are turned back into a code list and a point by Converters, the reverse of
    // the conversion in bind.
    _tmpCodes = Converters.fromStringToIntList(_tmp);
    final CoordinatesRemote _tmpCoordinates;
    final String _tmp_1;
    if (_cursor.isNull(_cursorIndexOfCoordinates)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_cursorIndexOfCoordinates);
    }
    _tmpCoordinates = Converters.toCoordinates(_tmp_1);
    final int _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
    return new DistrictRemote(_tmpId,_tmpName,_tmpSlug,_tmpCodes,_tmpCoordinates,_tmpCityId);
  }
}
