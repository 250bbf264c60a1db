/*
 * Persists cities in seller_city through Room and reads them back as CityEntity objects that pair
 * each city with its seller_district rows. Writes go through an insertion adapter and a shared
 * DELETE statement built in the constructor. Each read method only builds and binds a SELECT, then
 * hands it to __queryCities or, for a single id, calls __readCities directly. __readCities walks
 * the city cursor twice around one batched district lookup keyed by city id. Coordinates pass
 * through Converters as a string in both directions.
 */
package tj.somon.somontj.model.repository.city;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import tj.somon.somontj.model.data.room.CityEntity;
import tj.somon.somontj.model.data.room.Converters;
import tj.somon.somontj.model.data.server.response.CityRemote;
import tj.somon.somontj.model.data.server.response.DistrictRemote;

/**
 * Reads and writes rows of the seller_city table. Cities are read together with their districts
 * from seller_district (joined by cityId), inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityRemote> __insertionAdapterOfCityRemote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityRemote = new EntityInsertionAdapter<CityRemote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the city's own columns are stored; its districts go to seller_district separately.
        return "INSERT OR REPLACE INTO `seller_city` (`id`,`name`,`slug`,`coordinates`,`serverOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final CityRemote value) {
        // Placeholders are filled in column order: id, name, slug, coordinates, serverOrder. A
        // null name or slug is stored as SQL NULL.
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
        // Coordinates are stored as the string that Converters produces; when it returns null the
        // column is NULL, and __readCities turns the string back with Converters.toCoordinates.
        final String _tmp = Converters.fromCoordinates(value.getCoordinates());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getServerOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM seller_city";
        return _query;
      }
    };
  }

  @Override
  public void insertCity(final CityRemote city) {
    // Unlike the other methods, this runs at once on the calling thread, not on subscription;
    // Room's assertNotSuspendingTransaction check runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityRemote.insert(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired outside the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete fails.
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

  @Override
  public Maybe<List<CityEntity>> getCities() {
    // There is no ORDER BY, so cities come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM seller_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCities(_statement);
  }

  @Override
  public Maybe<List<CityEntity>> getCitiesWithOutExecuted(final List<Integer> excludedCityIds) {
    // Builds one placeholder per excluded id: for example, ids [4, 9] give SELECT * FROM
    // seller_city WHERE id NOT IN (?,?), with 4 bound to parameter 1 and 9 to parameter 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM seller_city WHERE id NOT IN (");
    final int _inputSize = excludedCityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // A null id is bound as NULL; under SQL's three-valued logic, NOT IN then matches no row, so
    // the result is an empty list.
    __bindIds(_statement, excludedCityIds);
    return __queryCities(_statement);
  }

  @Override
  public Maybe<List<CityEntity>> getCities(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM seller_city WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids with no matching city are simply absent from the result; a null id binds NULL, which IN
    // never matches, and duplicates in ids do not duplicate cities.
    __bindIds(_statement, ids);
    return __queryCities(_statement);
  }

  /**
   * Completes without a value when no city has this id.
   */
  @Override
  public Maybe<CityEntity> getCity(final int id) {
    final String _sql = "SELECT * FROM seller_city WHERE id = ?";
    // One argument slot, filled with the id below; the districts are loaded by the same path as in
    // the list queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<CityEntity>() {
      @Override
      public CityEntity call() throws Exception {
        final List<CityEntity> _list = __readCities(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds ids in list order starting at index 1, the first SQLite parameter; the caller must have
  // created exactly ids.size() placeholders so every value has a slot.
  private static void __bindIds(final RoomSQLiteQuery _statement, final List<Integer> ids) {
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  /**
   * The list is emitted even when empty, so the Maybe succeeds rather than completing empty.
   */
  private Maybe<List<CityEntity>> __queryCities(final RoomSQLiteQuery _statement) {
    // The same bound statement is reused on every subscription and released only when this
    // callable is finalized, so each subscriber reruns the same query.
    return Maybe.fromCallable(new Callable<List<CityEntity>>() {
      @Override
      public List<CityEntity> call() throws Exception {
        return __readCities(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the cities, then all their districts with one more query, in one transaction so both
   * reads see the same data.
   */
  private List<CityEntity> __readCities(final RoomSQLiteQuery _statement) {
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
        final int _cursorIndexOfServerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "serverOrder");
        // First pass: one empty district list per city id.
        final LongSparseArray<ArrayList<DistrictRemote>> _collectionDistricts = new LongSparseArray<ArrayList<DistrictRemote>>();
        // Collects the distinct city ids before any district is read; a repeated id keeps the list
        // created for its first row.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionDistricts.containsKey(_tmpKey)) {
            _collectionDistricts.put(_tmpKey, new ArrayList<DistrictRemote>());
          }
        }
        // Rewinds to before the first row; without this, the second loop would start past the last
        // row and return an empty list.
        _cursor.moveToPosition(-1);
        __fetchRelationshipsellerDistrictAstjSomonSomontjModelDataServerResponseDistrictRemote(_collectionDistricts);
        final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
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
          final CoordinatesRemote _tmpCoordinates;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCoordinates);
          }
          _tmpCoordinates = Converters.toCoordinates(_tmp);
          final int _tmpServerOrder = _cursor.getInt(_cursorIndexOfServerOrder);
          final CityRemote _tmpCity = new CityRemote(_tmpId,_tmpName,_tmpSlug,_tmpCoordinates,_tmpServerOrder);
          // This lookup finds the list created in the first pass, so a city with no districts gets
          // an empty list, never null. For cities 1 and 2 with district rows whose cityId is 1, 1
          // and 2, city 1 gets two districts and city 2 gets one.
          final ArrayList<DistrictRemote> _tmpDistrictsCollection = _collectionDistricts.get(_cursor.getLong(_cursorIndexOfId));
          _result.add(new CityEntity(_tmpCity,_tmpDistrictsCollection));
        }
        // Marked successful only after every row has been mapped; the inner finally closes the
        // cursor before the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the lists of _map, whose keys are city ids, with the districts of those cities. More
   * keys than one statement may bind are looked up in chunks.
   */
  private void __fetchRelationshipsellerDistrictAstjSomonSomontjModelDataServerResponseDistrictRemote(
      @NonNull final LongSparseArray<ArrayList<DistrictRemote>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Above the limit, the keys are split into chunks of at most MAX_BIND_PARAMETER_CNT and each
    // chunk recurses once. With L as that limit, 2L + 5 keys give chunks of L, L and 5. The chunk
    // maps hold the same list objects as _map, so districts added through a chunk land in _map's
    // lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<DistrictRemote>> _tmpInnerMap = new LongSparseArray<ArrayList<DistrictRemote>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsellerDistrictAstjSomonSomontjModelDataServerResponseDistrictRemote(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DistrictRemote>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit, the
      // loop has already sent every chunk and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipsellerDistrictAstjSomonSomontjModelDataServerResponseDistrictRemote(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`slug`,`codes`,`coordinates`,`cityId` FROM `seller_district` WHERE `cityId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This statement is used once and released in the finally below, unlike the public queries,
    // which release theirs on finalize.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cityId");
      // Without a cityId column, no district can be matched to a city, so the lists are left as
      // they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<DistrictRemote> _tmpRelation = _map.get(_tmpKey);
        // A row whose cityId has no list in _map is skipped instead of causing a failure.
        if (_tmpRelation != null) {
          _tmpRelation.add(DistrictDao_Impl.readDistrict(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
