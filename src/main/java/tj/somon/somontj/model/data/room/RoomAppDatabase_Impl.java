/*
 * Opens, builds and checks the SQLite file behind RoomAppDatabase and hands out its DAOs.
 * createOpenHelper wraps a delegate in RoomOpenHelper: a new file gets createAllTables and then
 * onCreate, and an upgrade with no migration path gets dropAllTables and then createAllTables. On
 * every open, onOpen stores the connection and starts the invalidation tracker before user
 * callbacks run. onValidateSchema compares each stored table with the expected column set,
 * createInvalidationTracker names the five tables observers can watch, and clearAllTables empties
 * them in one transaction. The state shared with the base class is mDatabase and mCallbacks, and
 * each DAO accessor creates its instance once under this object's lock.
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
import tj.somon.somontj.model.repository.categories.LiteCategoryDao;
import tj.somon.somontj.model.repository.categories.LiteCategoryDao_Impl;
import tj.somon.somontj.model.repository.city.CityDao;
import tj.somon.somontj.model.repository.city.CityDao_Impl;
import tj.somon.somontj.model.repository.city.DistrictDao;
import tj.somon.somontj.model.repository.city.DistrictDao_Impl;
import tj.somon.somontj.model.repository.categories.LiteAdDao;
import tj.somon.somontj.model.repository.categories.LiteAdDao_Impl;

/**
 * Room implementation of RoomAppDatabase: creates and checks the five tables and hands out one
 * instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  // The five DAO fields are volatile so that the unlocked first read in each accessor sees a DAO
  // only after it is fully constructed; without it the double-checked locking below could hand
  // another thread a partly built object.
  private volatile CategoryDao _categoryDao;

  private volatile LiteCategoryDao _liteCategoryDao;

  private volatile CityDao _cityDao;

  private volatile DistrictDao _districtDao;

  private volatile LiteAdDao _liteAdDao;

  // Room calls this while the database object is initialised. Delegate(1) carries the schema
  // version, which matches RoomAppDatabase.VERSION. The file name comes from the configuration,
  // which build() fills with NAME.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash is written to room_master_table; a stored hash that differs from it
    // means the file was made by another schema, and the open fails instead of reading it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand-new file and again after dropAllTables on a destructive migration. IF NOT
      // EXISTS keeps a repeated run from failing on tables that are already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The key here is order_id, not id, so the schema does not stop two rows from sharing an
        // id. AUTOINCREMENT makes SQLite hand out values above the largest ever used, so deleted
        // order_ids are not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `path` TEXT, `image` TEXT, `count` INTEGER NOT NULL, `auto_title` INTEGER NOT NULL, `allow_free_stuff` INTEGER NOT NULL, `free_stuff_rubric` INTEGER NOT NULL, `price_required` INTEGER NOT NULL, `job_rubric` INTEGER NOT NULL, `server_order` INTEGER NOT NULL, `default_view_type` TEXT NOT NULL, `available_view_types` TEXT NOT NULL, `root_parent_id` INTEGER, `delivery_rubric` INTEGER NOT NULL, `virtual_tour_rubric` INTEGER NOT NULL, `item_link_rubric` INTEGER NOT NULL, `floor_plan_enable` INTEGER NOT NULL, `phone_hide` INTEGER NOT NULL, `cloudinary_video_enabled` INTEGER NOT NULL, `imei_check_enabled` INTEGER NOT NULL, `exchange_possible` INTEGER NOT NULL, `show_other_regions_adverts` INTEGER NOT NULL, `panorama_enabled` INTEGER NOT NULL, `order_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent` INTEGER, `features` TEXT NOT NULL, `outdated` INTEGER NOT NULL)");
        // Keyed by id, so a second row with the same id conflicts with the first rather than
        // adding a copy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lite_category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT, `imageRes` INTEGER, `serverOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Cities are keyed by id; CityEntity joins districts to this id through
        // seller_district.cityId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seller_city` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `coordinates` TEXT, `serverOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // There is no foreign key, so district rows stay when their city row is deleted;
        // CityEntity's @Relation just no longer picks them up.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seller_district` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `codes` TEXT, `coordinates` TEXT, `cityId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by internalKey (TEXT), not id, so the same ad id can be stored in several rows.
        // The backticks let reserved words such as order be column names. Every user_ column is
        // nullable, so an ad without user data stores nulls there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lite_ad` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `title` TEXT, `price` TEXT, `currency_id` INTEGER, `startPrice` TEXT, `priceDescription` TEXT, `inTop` INTEGER NOT NULL, `inPremium` INTEGER NOT NULL, `allImages` TEXT, `attrsVisible` TEXT, `inFavorite` INTEGER NOT NULL, `thumbUrl` TEXT, `imgCount` INTEGER, `cityId` INTEGER NOT NULL, `templatedTitle` TEXT, `freeStuff` INTEGER NOT NULL, `phoneHide` INTEGER NOT NULL, `districtIds` TEXT, `raised` INTEGER, `created` INTEGER, `coordinates` TEXT, `creditType` TEXT, `creditAttrs` TEXT, `creditLink` TEXT, `cloudinaryVideo` TEXT, `flatplan` INTEGER NOT NULL, `imeiChecked` INTEGER NOT NULL, `isCarcheck` INTEGER NOT NULL, `whatsapp` TEXT, `disallowChat` INTEGER NOT NULL, `hasOnlineViewing` INTEGER NOT NULL, `hasCarcheckReport` INTEGER NOT NULL, `delivery` INTEGER NOT NULL, `virtualTourLink` TEXT, `newInStockLabel` INTEGER NOT NULL, `newToOrderLabel` INTEGER NOT NULL, `isFromPrice` INTEGER NOT NULL, `videoLink` TEXT, `recombeeSource` TEXT, `viewType` TEXT, `internalKey` TEXT NOT NULL, `listId` TEXT, `order` INTEGER, `top` INTEGER, `premium` INTEGER, `viewed` INTEGER, `favorite` INTEGER, `newAd` INTEGER, `city` TEXT, `districts` TEXT, `user_id` INTEGER, `user_phone` TEXT, `user_name` TEXT, `user_joined` INTEGER, `user_hasEmail` INTEGER, `user_verified` INTEGER, `user_accountType` TEXT, `user_logo` TEXT, `user_companyName` TEXT, `user_legalName` TEXT, `user_website` TEXT, `user_contactPhone` TEXT, `user_customFields` TEXT, `user_cardHeaderColour` TEXT, PRIMARY KEY(`internalKey`))");
        // room_master_table lives outside the five entity tables and is not dropped by
        // dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id makes INSERT OR REPLACE overwrite the single row on every run instead
        // of adding another, so the table always holds one hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '26a6d00b96d5b9e79448d8f5b6262322')");
      }

      // Reached when a version change has no migration path and destructive fallback is allowed.
      // room_master_table is kept and rewritten when createAllTables runs next.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `lite_category`");
        db.execSQL("DROP TABLE IF EXISTS `seller_city`");
        db.execSQL("DROP TABLE IF EXISTS `seller_district`");
        db.execSQL("DROP TABLE IF EXISTS `lite_ad`");
        // mCallbacks is read once into a local; it is null when no RoomDatabase.Callback was
        // registered, and build() registers none.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a file created now, after createAllTables, so the callbacks see empty
      // tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Order matters: mDatabase and the invalidation tracker are set first, so any query a
      // callback issues already runs on this connection with change tracking live.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS content-sync triggers before a migration; this schema declares no FTS table,
      // so none of its own are affected.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty because no FTS triggers were dropped for this schema that would need to be
      // recreated.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Returns at the first table that differs, so later tables are not checked and the message
      // names only that one table. A false result makes the open fail with the expected and found
      // descriptions instead of reading mismatched data.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table found in the file must have exactly the columns (name, type, NOT NULL and
        // primary key position) listed here.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(29);
        // Arguments are name, type, NOT NULL, position in the primary key (0 means not part of
        // it), default value and origin. Here id is INTEGER NOT NULL with position 0, so it is not
        // the key.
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
        // Position 1 and every other category column at 0 means order_id is the only key column,
        // as in the CREATE statement.
        _columnsCategory.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, matching the CREATE statement, which declares no foreign key and no
        // index for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        // Columns are held in maps keyed by name, so column order in the file does not matter. A
        // differing type, nullability or key position does.
        if (!_infoCategory.equals(_existingCategory)) {
          // The message prints the expected description and then what was found in the file, to
          // make the differing column easy to spot.
          return new RoomOpenHelper.ValidationResult(false, "category(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // lite_category: id is the single key column (position 1), and only imageUrl and imageRes
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsLiteCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsLiteCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteCategory.put("imageRes", new TableInfo.Column("imageRes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteCategory.put("serverOrder", new TableInfo.Column("serverOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiteCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiteCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiteCategory = new TableInfo("lite_category", _columnsLiteCategory, _foreignKeysLiteCategory, _indicesLiteCategory);
        final TableInfo _existingLiteCategory = TableInfo.read(db, "lite_category");
        if (!_infoLiteCategory.equals(_existingLiteCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "lite_category(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoLiteCategory + "\n"
                  + " Found:\n" + _existingLiteCategory);
        }
        // seller_city: id is the key, and coordinates is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsSellerCity = new HashMap<String, TableInfo.Column>(5);
        _columnsSellerCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerCity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerCity.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerCity.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerCity.put("serverOrder", new TableInfo.Column("serverOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellerCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellerCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellerCity = new TableInfo("seller_city", _columnsSellerCity, _foreignKeysSellerCity, _indicesSellerCity);
        final TableInfo _existingSellerCity = TableInfo.read(db, "seller_city");
        if (!_infoSellerCity.equals(_existingSellerCity)) {
          return new RoomOpenHelper.ValidationResult(false, "seller_city(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoSellerCity + "\n"
                  + " Found:\n" + _existingSellerCity);
        }
        // seller_district: cityId must be NOT NULL INTEGER here, as CityEntity joins on it.
        final HashMap<String, TableInfo.Column> _columnsSellerDistrict = new HashMap<String, TableInfo.Column>(6);
        _columnsSellerDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerDistrict.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerDistrict.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerDistrict.put("codes", new TableInfo.Column("codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerDistrict.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSellerDistrict.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellerDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellerDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellerDistrict = new TableInfo("seller_district", _columnsSellerDistrict, _foreignKeysSellerDistrict, _indicesSellerDistrict);
        final TableInfo _existingSellerDistrict = TableInfo.read(db, "seller_district");
        if (!_infoSellerDistrict.equals(_existingSellerDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "seller_district(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoSellerDistrict + "\n"
                  + " Found:\n" + _existingSellerDistrict);
        }
        // lite_ad has the widest shape; every column listed below must be present with the same
        // type and nullability.
        final HashMap<String, TableInfo.Column> _columnsLiteAd = new HashMap<String, TableInfo.Column>(65);
        _columnsLiteAd.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("currency_id", new TableInfo.Column("currency_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("startPrice", new TableInfo.Column("startPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("priceDescription", new TableInfo.Column("priceDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("inTop", new TableInfo.Column("inTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("inPremium", new TableInfo.Column("inPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("allImages", new TableInfo.Column("allImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("attrsVisible", new TableInfo.Column("attrsVisible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("inFavorite", new TableInfo.Column("inFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("imgCount", new TableInfo.Column("imgCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("templatedTitle", new TableInfo.Column("templatedTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("freeStuff", new TableInfo.Column("freeStuff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("phoneHide", new TableInfo.Column("phoneHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("districtIds", new TableInfo.Column("districtIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("raised", new TableInfo.Column("raised", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("creditType", new TableInfo.Column("creditType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("creditAttrs", new TableInfo.Column("creditAttrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("creditLink", new TableInfo.Column("creditLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("cloudinaryVideo", new TableInfo.Column("cloudinaryVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("flatplan", new TableInfo.Column("flatplan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("imeiChecked", new TableInfo.Column("imeiChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("isCarcheck", new TableInfo.Column("isCarcheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("disallowChat", new TableInfo.Column("disallowChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("hasOnlineViewing", new TableInfo.Column("hasOnlineViewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("hasCarcheckReport", new TableInfo.Column("hasCarcheckReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("delivery", new TableInfo.Column("delivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("virtualTourLink", new TableInfo.Column("virtualTourLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("newInStockLabel", new TableInfo.Column("newInStockLabel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("newToOrderLabel", new TableInfo.Column("newToOrderLabel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("isFromPrice", new TableInfo.Column("isFromPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("videoLink", new TableInfo.Column("videoLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("recombeeSource", new TableInfo.Column("recombeeSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("viewType", new TableInfo.Column("viewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // internalKey carries position 1, while id above carries 0, which confirms the text key.
        _columnsLiteAd.put("internalKey", new TableInfo.Column("internalKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("listId", new TableInfo.Column("listId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Stored under the bare name order; the lookup is by name, so the quoting in the CREATE
        // statement does not matter here.
        _columnsLiteAd.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("top", new TableInfo.Column("top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("premium", new TableInfo.Column("premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("viewed", new TableInfo.Column("viewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("newAd", new TableInfo.Column("newAd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("districts", new TableInfo.Column("districts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on, every user_ column is nullable, so a stored lite_ad with a different
        // nullability for any of them fails the check.
        _columnsLiteAd.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_joined", new TableInfo.Column("user_joined", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_hasEmail", new TableInfo.Column("user_hasEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_verified", new TableInfo.Column("user_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_accountType", new TableInfo.Column("user_accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_logo", new TableInfo.Column("user_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_companyName", new TableInfo.Column("user_companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_legalName", new TableInfo.Column("user_legalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_website", new TableInfo.Column("user_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_contactPhone", new TableInfo.Column("user_contactPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_customFields", new TableInfo.Column("user_customFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteAd.put("user_cardHeaderColour", new TableInfo.Column("user_cardHeaderColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiteAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiteAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiteAd = new TableInfo("lite_ad", _columnsLiteAd, _foreignKeysLiteAd, _indicesLiteAd);
        final TableInfo _existingLiteAd = TableInfo.read(db, "lite_ad");
        if (!_infoLiteAd.equals(_existingLiteAd)) {
          return new RoomOpenHelper.ValidationResult(false, "lite_ad(tj.somon.somontj.model.data.room).\n"
                  + " Expected:\n" + _infoLiteAd + "\n"
                  + " Found:\n" + _existingLiteAd);
        }
        // All five tables matched; a null message goes with a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "26a6d00b96d5b9e79448d8f5b6262322", "26a6d00b96d5b9e79448d8f5b6262322");
    // The helper configuration ties the file name to the callback above, so every create, upgrade
    // and open of the file goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // build() sets no factory, so Room's default, backed by the platform SQLite, creates the
    // helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No shadow tables and no views are tracked, as the schema has neither. Only these five names
  // can be observed; a query on any other table gets no change notifications from here.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "category", "lite_category", "seller_city", "seller_district", "lite_ad");
  }

  // Removes every row but keeps the tables and room_master_table, so the next open still passes
  // the identity and schema checks.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since build() does not allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT, so new category rows get order_ids above the largest
      // one used before the clear.
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `lite_category`");
      _db.execSQL("DELETE FROM `seller_city`");
      _db.execSQL("DELETE FROM `seller_district`");
      _db.execSQL("DELETE FROM `lite_ad`");
      // Without this mark, endTransaction rolls back every DELETE above.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed even if a DELETE throws; the checkpoint and
      // VACUUM then still run over the rolled-back data.
      super.endTransaction();
      // VACUUM cannot run inside a transaction, and only runs when no other transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes it needs, so Room can check at start-up that any
  // converter provided through the builder is present.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiteCategoryDao.class, LiteCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DistrictDao.class, DistrictDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiteAdDao.class, LiteAdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: the schema declares no automatic migration spec.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist and build() registers no manual ones, so a version change ends
  // in the destructive path of dropAllTables and createAllTables.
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
      // The lock is this database object, shared by all five accessors. The second null check
      // stops two threads that both saw null from each building a DAO.
      synchronized(this) {
        if(_categoryDao == null) {
          // The DAO keeps this database and runs its queries and transactions through it.
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public LiteCategoryDao liteCategoryDao() {
    // Created once, on first use; later calls return the same DAO.
    if (_liteCategoryDao != null) {
      return _liteCategoryDao;
    } else {
      synchronized(this) {
        if(_liteCategoryDao == null) {
          _liteCategoryDao = new LiteCategoryDao_Impl(this);
        }
        return _liteCategoryDao;
      }
    }
  }

  @Override
  public CityDao cityDao() {
    // Created once, on first use; later calls return the same DAO.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public DistrictDao districtDao() {
    // Created once, on first use; later calls return the same DAO.
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }

  @Override
  public LiteAdDao liteAdDao() {
    // Created once, on first use; later calls return the same DAO.
    if (_liteAdDao != null) {
      return _liteAdDao;
    } else {
      // Same locking as the other accessors; the lock is held only while the first LiteAdDao is
      // created, and later calls return from the unlocked branch above.
      synchronized(this) {
        if(_liteAdDao == null) {
          _liteAdDao = new LiteAdDao_Impl(this);
        }
        return _liteAdDao;
      }
    }
  }
}
