/*
 * Reads and writes rows of the SQLite table category for Room. The constructor prepares one
 * insertion adapter and five shared update or delete statements. Each blocking write acquires its
 * statement, binds its arguments by position, runs inside a transaction and releases the statement
 * in a finally block. Each Rx read binds its query when the method is called but runs it only on
 * subscription, through __queryList, __queryFirst or __queryInteger, which build entities with
 * __entityCursorConverter. The outdated column is set on every row by updateOutdated and per row
 * by updateCategory, and deleteNotExistsCategories removes the rows whose flag equals its
 * argument.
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

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tj.somon.somontj.model.data.room.CategoryEntity;
import tj.somon.somontj.model.data.room.Converters;
import tj.somon.somontj.model.data.server.response.CountResponse;

/**
 * Reads and writes rows of the category table. The Rx methods run their query only when
 * subscribed; the plain methods run at once on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // The database that every statement and query here runs against. Its beginTransaction and
  // endTransaction calls wrap every write.
  private final RoomDatabase __db;

  // Holds one compiled INSERT that is reused for each entity. The entity's values are bound to the
  // 29 placeholders in the order of the column list in the query.
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  // Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire. A matching
  // release is needed so that the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOutdated;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotExistsCategories;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCategory;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT (abort on conflict). order_id is bound through nullif, so a new entity
        // (order_id 0) gets the next AUTOINCREMENT value and rows keep the order they were
        // written in.
        return "INSERT OR ABORT INTO `category` (`id`,`name`,`slug`,`path`,`image`,`count`,`auto_title`,`allow_free_stuff`,`free_stuff_rubric`,`price_required`,`job_rubric`,`server_order`,`default_view_type`,`available_view_types`,`root_parent_id`,`delivery_rubric`,`virtual_tour_rubric`,`item_link_rubric`,`floor_plan_enable`,`phone_hide`,`cloudinary_video_enabled`,`imei_check_enabled`,`exchange_possible`,`show_other_regions_adverts`,`panorama_enabled`,`order_id`,`parent`,`features`,`outdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final CategoryEntity value) {
        // Each bind index must match the position of its column in the INSERT list. Adding or
        // moving a column means changing the query and these indexes together.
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
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getAdvertsCount());
        // Booleans are stored as 1 or 0. The cursor converter reads them back as true for any
        // nonzero value.
        final int _tmp = value.getAutoTitle() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getAllowFreeStuff() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getFreeStuffRubric() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3 = value.getPriceRequired() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.getJobRubric() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        stmt.bindLong(12, value.getServerOrder());
        if (value.getDefaultViewType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultViewType());
        }
        // Converters packs the list into one string. A null result is stored as NULL rather than
        // as text.
        final String _tmp_5 = Converters.INSTANCE.fromArrayList(value.getAvailableViewTypes());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getRootParentId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getRootParentId());
        }
        final int _tmp_6 = value.isDeliveryRubric() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7 = value.isVirtualTourRubric() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8 = value.getHasItemLinkRubric() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final int _tmp_9 = value.isFloorPlanEnable() ? 1 : 0;
        stmt.bindLong(19, _tmp_9);
        final int _tmp_10 = value.isPhoneHide() ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final int _tmp_11 = value.isCloudinaryVideoEnabled() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        final int _tmp_12 = value.isImeiCheckEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        final int _tmp_13 = value.isExchangePossible() ? 1 : 0;
        stmt.bindLong(23, _tmp_13);
        final int _tmp_14 = value.isShowOtherRegionsAdverts() ? 1 : 0;
        stmt.bindLong(24, _tmp_14);
        final int _tmp_15 = value.isPanoramaEnabled() ? 1 : 0;
        stmt.bindLong(25, _tmp_15);
        // Any nonzero order id is written as given; only 0 is turned into NULL by the nullif in
        // the query.
        stmt.bindLong(26, value.getOrderId());
        if (value.getParent() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getParent());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeatures());
        }
        // outdated takes the last placeholder, the 29th, which matches its place at the end of the
        // column list.
        final int _tmp_16 = value.getOutdated() ? 1 : 0;
        stmt.bindLong(29, _tmp_16);
      }
    };
    // With no WHERE clause this statement removes every row of the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
    // With no WHERE clause this statement sets the outdated flag to the same value on every row at
    // once.
    this.__preparedStmtOfUpdateOutdated = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE category SET outdated = ?";
        return _query;
      }
    };
    // Changes only the advert count of the one row whose id is bound. All other columns stay as
    // they are.
    this.__preparedStmtOfUpdateCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE category SET count = ? WHERE id = ?";
        return _query;
      }
    };
    // Deletes exactly the rows whose outdated value equals the bound value, either 1 or 0.
    this.__preparedStmtOfDeleteNotExistsCategories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM category WHERE outdated =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Ten placeholders, with id last for the WHERE clause. Columns not listed here, such as
        // count, view types, the rubric flags, order_id, root_parent_id and features, keep their
        // stored values.
        final String _query = "UPDATE category SET name = ?, slug = ?, path = ?, image = ?, price_required = ?, job_rubric = ?, parent = ?, server_order = ?, outdated = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final CategoryEntity... users) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction. If any insert throws, for example on an
      // aborted conflict, setTransactionSuccessful is skipped and endTransaction rolls back every
      // row. Passing three entities where the second fails therefore leaves none of the three
      // stored.
      __insertionAdapterOfCategoryEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs every count update of the list in one transaction, through the interface's own
   * implementation.
   */
  @Override
  public void updateCount(final List<CountResponse> counts) {
    // If the interface's implementation throws partway through the list, endTransaction rolls back
    // every count written before the failure.
    __db.beginTransaction();
    try {
      CategoryDao.super.updateCount(counts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the old rows and inserts the new ones in one transaction, through the interface's own
   * implementation.
   */
  @Override
  public void updateData(final CategoryEntity... categories) {
    __db.beginTransaction();
    try {
      CategoryDao.super.updateData(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is returned to the pool in the outer finally block, so it is released even
    // when the transaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction opens inside the acquire's try block, so a failure in beginTransaction
      // still leads to the release.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateOutdated(final boolean outdated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutdated.acquire();
    int _argIndex = 1;
    // The flag is converted to 1 or 0 in the same way the insertion adapter writes it, so later
    // comparisons on outdated match.
    final int _tmp = outdated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOutdated.release(_stmt);
    }
  }

  @Override
  public void updateCount(final int id, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCount.acquire();
    int _argIndex = 1;
    // count fills the SET placeholder and id fills the WHERE placeholder. For example,
    // updateCount(5, 120) sets count to 120 on the row with id 5. If no row has id 5, nothing
    // changes and no error is raised.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCount.release(_stmt);
    }
  }

  @Override
  public void deleteNotExistsCategories(final boolean outdated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotExistsCategories.acquire();
    int _argIndex = 1;
    // Passing true removes every row currently flagged 1, and passing false removes every row
    // flagged 0.
    final int _tmp = outdated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotExistsCategories.release(_stmt);
    }
  }

  @Override
  public void updateCategory(final String name, final String slug, final String path,
      final String image, final boolean priceRequired, final boolean jobRubric,
      final Integer parent, final int serverOrder, final boolean outdated, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCategory.acquire();
    int _argIndex = 1;
    // A null string is bound as NULL, so it clears the stored value instead of leaving it
    // unchanged.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slug);
    }
    _argIndex = 3;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 4;
    if (image == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, image);
    }
    _argIndex = 5;
    final int _tmp = priceRequired ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1 = jobRubric ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    // A null parent stores NULL, which moves the row to the root level that getRootLevel and the
    // parameterless count and sum queries select.
    if (parent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, parent);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, serverOrder);
    _argIndex = 9;
    final int _tmp_2 = outdated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 10;
    // id is bound last because it fills the WHERE placeholder, which comes after the nine SET
    // placeholders.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateCategory.release(_stmt);
    }
  }

  @Override
  public Single<List<CategoryEntity>> getCategoryListByParent(final int parent) {
    // Returns the children of one parent sorted by order_id, which is the order in which they were
    // inserted, not by server_order.
    final String _sql = "SELECT * FROM category WHERE parent=? ORDER BY order_id ASC";
    // The argument is bound once, here. Every subscription to the returned Single reruns this same
    // query for the same parent. The pooled statement is released only in finalize, when the
    // callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    // The query runs on whichever thread subscribes, because no scheduler is set here. When no row
    // matches, the Single emits an empty list rather than an error.
    return Single.fromCallable(new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        return __queryList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CategoryEntity getCategoryById(final int id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the Rx reads, this method queries at once on the calling thread and returns null when
    // no row has the id.
    __db.assertNotSuspendingTransaction();
    try {
      return __queryFirst(_statement);
    } finally {
      // The statement is released as soon as the single read is done, because nothing here keeps
      // it for later subscriptions.
      _statement.release();
    }
  }

  /**
   * Completes without a value when no row has this id.
   */
  @Override
  public Maybe<CategoryEntity> getCategory(final int id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<CategoryEntity>() {
      @Override
      public CategoryEntity call() throws Exception {
        return __queryFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CategoryEntity>> getRootLevel() {
    // Root rows are matched with IS NULL, because parent = NULL is never true in SQL.
    final String _sql = "SELECT * FROM category WHERE parent IS NULL ORDER BY order_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        return __queryList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCountSubCategoriesByParent(final int parent) {
    // Counts the direct children of a parent; a parent with no children gives 0.
    final String _sql = "SELECT COUNT(*) FROM category WHERE parent=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // COUNT(*) always yields one row, so the result is never null.
        return __queryInteger(_statement, 0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCountSubCategoriesByParent() {
    // Counts the rows that have no parent, which are the same rows getRootLevel returns.
    final String _sql = "SELECT count(*) FROM category WHERE parent IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __queryInteger(_statement, 0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Integer> getSumAdsByParent(final int parent) {
    // Sums count over the rows whose id equals the argument. For example, a row with id 7 and
    // count 40 gives 40.
    final String _sql = "SELECT SUM(count) FROM category WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parent);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // SUM over no rows is NULL, which ends the Maybe without a value.
        return __queryInteger(_statement, null);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Integer> getSumAdsByParent() {
    // Sums count over the root rows. For example, root counts of 10, 0 and 25 give 35.
    final String _sql = "SELECT SUM(count) FROM category WHERE parent IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __queryInteger(_statement, null);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because the Converters used here are reached directly through
    // INSTANCE, so none need to be supplied.
    return Collections.emptyList();
  }

  private List<CategoryEntity> __queryList(final RoomSQLiteQuery _statement) {
    // The cursor is read directly, without being copied first, and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count up front. The finally block closes the
      // cursor even if converting a row throws.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private CategoryEntity __queryFirst(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is converted and any later rows are ignored. With no rows the result is
      // null.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The first column of the first row, or absent when there is no row or the value is NULL.
   */
  private Integer __queryInteger(final RoomSQLiteQuery _statement, final Integer absent) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The isNull check keeps a NULL result, such as the SUM of no rows, from being read by
      // getInt as a number. Without it, absent could never be returned for a NULL value.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getInt(0);
      }
      return absent;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one entity from the cursor's current row. Columns are found by name, so SELECT *
   * works whatever the table's column order is.
   */
  private CategoryEntity __entityCursorConverter(@NonNull final Cursor _cursor) {
    final CategoryEntity _entity;
    // Each lookup throws if the column is missing from the result, so a query that leaves out a
    // column fails here instead of reading the wrong data.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
    final int _cursorIndexOfAutoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_title");
    final int _cursorIndexOfAllowFreeStuff = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_free_stuff");
    final int _cursorIndexOfFreeStuffRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "free_stuff_rubric");
    final int _cursorIndexOfPriceRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "price_required");
    final int _cursorIndexOfJobRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "job_rubric");
    final int _cursorIndexOfServerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "server_order");
    final int _cursorIndexOfDefaultViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "default_view_type");
    final int _cursorIndexOfAvailableViewTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "available_view_types");
    final int _cursorIndexOfRootParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "root_parent_id");
    final int _cursorIndexOfDeliveryRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_rubric");
    final int _cursorIndexOfVirtualTourRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_tour_rubric");
    final int _cursorIndexOfItemLinkRubric = CursorUtil.getColumnIndexOrThrow(_cursor, "item_link_rubric");
    final int _cursorIndexOfFloorPlanEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_plan_enable");
    final int _cursorIndexOfPhoneHide = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_hide");
    final int _cursorIndexOfCloudinaryVideoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudinary_video_enabled");
    final int _cursorIndexOfImeiCheckEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_check_enabled");
    final int _cursorIndexOfExchangePossible = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_possible");
    final int _cursorIndexOfShowOtherRegionsAdverts = CursorUtil.getColumnIndexOrThrow(_cursor, "show_other_regions_adverts");
    final int _cursorIndexOfPanoramaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "panorama_enabled");
    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
    final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
    final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
    final int _cursorIndexOfOutdated = CursorUtil.getColumnIndexOrThrow(_cursor, "outdated");
    // id has no null check because the entity takes it as a plain int.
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
    final String _tmpPath;
    if (_cursor.isNull(_cursorIndexOfPath)) {
      _tmpPath = null;
    } else {
      _tmpPath = _cursor.getString(_cursorIndexOfPath);
    }
    final String _tmpImage;
    if (_cursor.isNull(_cursorIndexOfImage)) {
      _tmpImage = null;
    } else {
      _tmpImage = _cursor.getString(_cursorIndexOfImage);
    }
    final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
    final boolean _tmpAutoTitle = _cursor.getInt(_cursorIndexOfAutoTitle) != 0;
    final boolean _tmpAllowFreeStuff = _cursor.getInt(_cursorIndexOfAllowFreeStuff) != 0;
    final boolean _tmpFreeStuffRubric = _cursor.getInt(_cursorIndexOfFreeStuffRubric) != 0;
    final boolean _tmpPriceRequired = _cursor.getInt(_cursorIndexOfPriceRequired) != 0;
    final boolean _tmpJobRubric = _cursor.getInt(_cursorIndexOfJobRubric) != 0;
    final int _tmpServerOrder = _cursor.getInt(_cursorIndexOfServerOrder);
    final String _tmpDefaultViewType;
    if (_cursor.isNull(_cursorIndexOfDefaultViewType)) {
      _tmpDefaultViewType = null;
    } else {
      _tmpDefaultViewType = _cursor.getString(_cursorIndexOfDefaultViewType);
    }
    // This column has no isNull check, so when the stored value is NULL, Converters.fromString
    // receives null.
    final ArrayList<String> _tmpAvailableViewTypes = Converters.INSTANCE.fromString(_cursor.getString(_cursorIndexOfAvailableViewTypes));
    final Integer _tmpRootParentId;
    if (_cursor.isNull(_cursorIndexOfRootParentId)) {
      _tmpRootParentId = null;
    } else {
      _tmpRootParentId = _cursor.getInt(_cursorIndexOfRootParentId);
    }
    final boolean _tmpDeliveryRubric = _cursor.getInt(_cursorIndexOfDeliveryRubric) != 0;
    final boolean _tmpVirtualTourRubric = _cursor.getInt(_cursorIndexOfVirtualTourRubric) != 0;
    final boolean _tmpItemLinkRubric = _cursor.getInt(_cursorIndexOfItemLinkRubric) != 0;
    final boolean _tmpFloorPlanEnable = _cursor.getInt(_cursorIndexOfFloorPlanEnable) != 0;
    final boolean _tmpPhoneHide = _cursor.getInt(_cursorIndexOfPhoneHide) != 0;
    final boolean _tmpCloudinaryVideoEnabled = _cursor.getInt(_cursorIndexOfCloudinaryVideoEnabled) != 0;
    final boolean _tmpImeiCheckEnabled = _cursor.getInt(_cursorIndexOfImeiCheckEnabled) != 0;
    final boolean _tmpExchangePossible = _cursor.getInt(_cursorIndexOfExchangePossible) != 0;
    final boolean _tmpShowOtherRegionsAdverts = _cursor.getInt(_cursorIndexOfShowOtherRegionsAdverts) != 0;
    final boolean _tmpPanoramaEnabled = _cursor.getInt(_cursorIndexOfPanoramaEnabled) != 0;
    final long _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
    final Integer _tmpParent;
    if (_cursor.isNull(_cursorIndexOfParent)) {
      _tmpParent = null;
    } else {
      _tmpParent = _cursor.getInt(_cursorIndexOfParent);
    }
    final String _tmpFeatures;
    if (_cursor.isNull(_cursorIndexOfFeatures)) {
      _tmpFeatures = null;
    } else {
      _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
    }
    final boolean _tmpOutdated = _cursor.getInt(_cursorIndexOfOutdated) != 0;
    // The constructor's parent argument comes right after serverOrder, not in the table's column
    // order. order_id, features and outdated are not constructor arguments, so they are set on the
    // entity afterwards.
    _entity = new CategoryEntity(_tmpId,_tmpName,_tmpSlug,_tmpPath,_tmpImage,_tmpCount,_tmpAutoTitle,_tmpAllowFreeStuff,_tmpFreeStuffRubric,_tmpPriceRequired,_tmpJobRubric,_tmpServerOrder,_tmpParent,_tmpDefaultViewType,_tmpAvailableViewTypes,_tmpRootParentId,_tmpDeliveryRubric,_tmpVirtualTourRubric,_tmpItemLinkRubric,_tmpFloorPlanEnable,_tmpPhoneHide,_tmpCloudinaryVideoEnabled,_tmpImeiCheckEnabled,_tmpExchangePossible,_tmpShowOtherRegionsAdverts,_tmpPanoramaEnabled);
    _entity.setOrderId(_tmpOrderId);
    _entity.setFeatures(_tmpFeatures);
    // outdated is restored from the row, so the flag read back matches what updateOutdated or
    // updateCategory last stored.
    _entity.setOutdated(_tmpOutdated);
    return _entity;
  }
}
