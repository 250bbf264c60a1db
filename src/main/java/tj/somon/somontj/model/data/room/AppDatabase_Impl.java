/*
 * Implements AppDatabase for Room over the single table category. createOpenHelper wires a
 * callback that creates the table and records its schema hash, checks the table's layout against
 * the expected columns, and drops the table on a destructive migration. On open it also starts the
 * invalidation tracker that watches category. categoryDao() lazily makes one CategoryDao_Impl
 * shared by all callers, and clearAllTables() empties the table, refusing the main thread, then
 * checkpoints and vacuums the file. The converters CategoryDao needs are reported to Room, and
 * there are no auto-migrations.
 */
package tj.somon.somontj.model.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tj.somon.somontj.model.repository.categories.CategoryDao;
import tj.somon.somontj.model.repository.categories.CategoryDao_Impl;

/**
 * Room implementation of AppDatabase: creates and checks the "category" table and hands out its
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so categoryDao() reading it without the lock sees either null or a fully built DAO.
  private volatile CategoryDao _categoryDao;

  // Room calls this while setting up the database; the returned helper opens the file, and its
  // callback creates, drops, validates and opens the schema as needed. The version given to the
  // delegate, 1, equals AppDatabase.VERSION.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash is written to room_master_table; a stored hash that differs from it
    // means the file was made by another schema, and the open fails instead of reading it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already has the table. Booleans are
        // INTEGER 0 or 1, and only path, image, root_parent_id and parent may be NULL. order_id is
        // the sole key, so id itself is not required to be unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `path` TEXT, `image` TEXT, `count` INTEGER NOT NULL, `auto_title` INTEGER NOT NULL, `allow_free_stuff` INTEGER NOT NULL, `free_stuff_rubric` INTEGER NOT NULL, `price_required` INTEGER NOT NULL, `job_rubric` INTEGER NOT NULL, `server_order` INTEGER NOT NULL, `default_view_type` TEXT NOT NULL, `available_view_types` TEXT NOT NULL, `root_parent_id` INTEGER, `delivery_rubric` INTEGER NOT NULL, `virtual_tour_rubric` INTEGER NOT NULL, `item_link_rubric` INTEGER NOT NULL, `floor_plan_enable` INTEGER NOT NULL, `phone_hide` INTEGER NOT NULL, `cloudinary_video_enabled` INTEGER NOT NULL, `imei_check_enabled` INTEGER NOT NULL, `exchange_possible` INTEGER NOT NULL, `show_other_regions_adverts` INTEGER NOT NULL, `panorama_enabled` INTEGER NOT NULL, `order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent` INTEGER, `features` TEXT NOT NULL, `outdated` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under its fixed key, so recreating the tables overwrites
        // the recorded hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7b9db4bc13bac82bc8cbfd387d59dce')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a destructive migration, which AppDatabase.build allows; after the drop
        // the callbacks are told, and the tables are then created anew.
        db.execSQL("DROP TABLE IF EXISTS `category`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, when the file is first made and the tables have just been created.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and change tracking is started on it before any callback runs,
        // so a callback's onOpen already works against a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // The schema has no full-text tables, so before a migration this finds no sync triggers to
        // drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table found in the file must have exactly the columns (name, type, NOT NULL and
        // primary key position) listed here.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(29);
        // Column arguments are name, SQL type, NOT NULL, primary-key position (0 when not a key),
        // default value and origin. For example, path is TEXT with false, matching its declaration
        // without NOT NULL, so a NULL path passes the check.
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("auto_title", new TableInfo.Column("auto_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("allow_free_stuff", new TableInfo.Column("allow_free_stuff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("free_stuff_rubric", new TableInfo.Column("free_stuff_rubric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("price_required", new TableInfo.Column("price_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("job_rubric", new TableInfo.Column("job_rubric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("server_order", new TableInfo.Column("server_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("default_view_type", new TableInfo.Column("default_view_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("available_view_types", new TableInfo.Column("available_view_types", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("root_parent_id", new TableInfo.Column("root_parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("delivery_rubric", new TableInfo.Column("delivery_rubric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("virtual_tour_rubric", new TableInfo.Column("virtual_tour_rubric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("item_link_rubric", new TableInfo.Column("item_link_rubric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("floor_plan_enable", new TableInfo.Column("floor_plan_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("phone_hide", new TableInfo.Column("phone_hide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("cloudinary_video_enabled", new TableInfo.Column("cloudinary_video_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("imei_check_enabled", new TableInfo.Column("imei_check_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("exchange_possible", new TableInfo.Column("exchange_possible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("show_other_regions_adverts", new TableInfo.Column("show_other_regions_adverts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("panorama_enabled", new TableInfo.Column("panorama_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order_id has key position 1, the only key column, matching PRIMARY KEY AUTOINCREMENT in
        // the create statement; every other column has 0.
        _columnsCategory.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // Reads the layout the table actually has in the opened file, to compare with the one
        // built above.
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          // When invalid, Room fails the open with this text, which shows both layouts side by
          // side.
          return new RoomOpenHelper.ValidationResult(false, "category(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7b9db4bc13bac82bc8cbfd387d59dce", "b7b9db4bc13bac82bc8cbfd387d59dce");
    // config.name is the file name passed in AppDatabase.build; the helper opens that file and
    // drives the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only direct changes to category are tracked; observers of
    // that table are notified after writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "category");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, and
    // AppDatabase.build does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so the table is emptied as a whole or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `category`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end first; the FULL checkpoint copies logged pages into the main file
      // so VACUUM can then shrink it.
      super.endTransaction();
      // VACUUM cannot run inside a transaction, and only runs when no other transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, per DAO, the converter classes its implementation reports, for Room to match against
    // converters added to the builder when the database is built.
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and, below, no auto-migrations: a version change relies on the
    // destructive fallback set in AppDatabase.build.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CategoryDao categoryDao() {
    // Created once, on first use; later calls return the same DAO.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // Double-checked: the unlocked read skips the lock once the DAO exists, and the second check
      // under the lock stops two threads that both saw null from making two DAOs.
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }
}
