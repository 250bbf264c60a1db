/*
 * Stores and loads rubric rows of the lite_category table through Room, wrapping each operation in
 * an RxJava Completable or Maybe. The constructor prepares an insertion adapter for insertAll and
 * a shared DELETE statement for deleteAll. getAll runs a SELECT sorted by serverOrder and maps
 * each cursor row back into a LiteCategoryRemote. The RoomDatabase passed in is shared by all
 * three operations, and writes run inside its transactions, so a failed write leaves the table as
 * it was.
 */
package tj.somon.somontj.model.repository.categories;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tj.somon.somontj.model.data.server.response.LiteCategoryRemote;

/**
 * Reads and writes rows of the lite_category table. Every method returns a deferred Rx source, so
 * no database work happens until that source is subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiteCategoryDao_Impl implements LiteCategoryDao {
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE below and binds one LiteCategoryRemote per execution.
  private final EntityInsertionAdapter<LiteCategoryRemote> __insertionAdapterOfLiteCategoryRemote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LiteCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiteCategoryRemote = new EntityInsertionAdapter<LiteCategoryRemote>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A rubric with an id already stored replaces the stored row.
        return "INSERT OR REPLACE INTO `lite_category` (`id`,`name`,`imageUrl`,`imageRes`,`serverOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final LiteCategoryRemote value) {
        // Placeholders are filled by position: 1 id, 2 name, 3 imageUrl, 4 imageRes, 5
        // serverOrder. A null name, imageUrl or imageRes is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getImageRes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getImageRes());
        }
        stmt.bindLong(5, value.getServerOrder());
      }
    };
    // One compiled DELETE that Room keeps and reuses across calls; each acquire must be paired
    // with a release so the statement can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM lite_category";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final LiteCategoryRemote... subscribes) {
    // Nothing runs until subscription; an empty argument array writes nothing but still commits an
    // empty transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rubrics of the call are written in one transaction.
        __db.beginTransaction();
        try {
          // If binding or inserting any rubric throws, setTransactionSuccessful is skipped,
          // endTransaction rolls back the rows already written in this call, and the error reaches
          // the subscriber.
          __insertionAdapterOfLiteCategoryRemote.insert(subscribes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction opens and released only after it ends,
        // so it is returned in every case, including when the delete throws.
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
  public Maybe<List<LiteCategoryRemote>> getAll() {
    final String _sql = "SELECT * FROM lite_category ORDER BY serverOrder ASC";
    // The query object is created once per getAll() call and reused on each subscription; it is
    // released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list is emitted even when empty, so the Maybe succeeds rather than completing empty.
    return Maybe.fromCallable(new Callable<List<LiteCategoryRemote>>() {
      @Override
      public List<LiteCategoryRemote> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRes");
          final int _cursorIndexOfServerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "serverOrder");
          // Presized to the row count; rows arrive sorted by serverOrder, and the loop keeps that
          // order.
          final List<LiteCategoryRemote> _result = new ArrayList<LiteCategoryRemote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LiteCategoryRemote _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final Integer _tmpImageRes;
            // imageRes is nullable, so the NULL check keeps a NULL cell as null instead of calling
            // getInt on it.
            if (_cursor.isNull(_cursorIndexOfImageRes)) {
              _tmpImageRes = null;
            } else {
              _tmpImageRes = _cursor.getInt(_cursorIndexOfImageRes);
            }
            final int _tmpServerOrder;
            _tmpServerOrder = _cursor.getInt(_cursorIndexOfServerOrder);
            _item = new LiteCategoryRemote(_tmpId,_tmpName,_tmpImageUrl,_tmpImageRes,_tmpServerOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty, so this DAO declares no type converters it depends on.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
