/*
 * Room implementation for the single scan_record table. The open helper's callback creates or
 * drops the table at schema version 1, and the invalidation tracker watches that table.
 * scanRecordDao hands out one DAO, created on first use. clearAllTables empties the table inside a
 * transaction.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ScanRecordDao;
import unnamed.ScanRecordDaoImpl;

/**
 * Room实现类：建表并提供扫描记录DAO
 */
public final class ScanRecordDatabase_Impl extends ScanRecordDatabase {
  /**
   * volatile, so the unlocked null check in scanRecordDao sees a DAO that another thread has fully
   * published.
   */
  private volatile ScanRecordDao _scanRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1 is the schema version; the two strings passed after the delegate are the identity
    // hashes Room keeps in the file and compares when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps ids of deleted rows from being reused; the front rectangle edges
        // have no suffix, the back ones end in Back, and all eight are NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mUserId` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `imaUrlFace` TEXT, `imaUrlBack` TEXT, `editImaUrlFace` TEXT, `editImaUrlBack` TEXT, `rectTop` INTEGER NOT NULL, `rectLeft` INTEGER NOT NULL, `rectBottom` INTEGER NOT NULL, `rectRight` INTEGER NOT NULL, `rectTopBack` INTEGER NOT NULL, `rectLeftBack` INTEGER NOT NULL, `rectBottomBack` INTEGER NOT NULL, `rectRightBack` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `scan_record`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Lets the invalidation tracker set itself up on each open, so observers of scan_record
        // hear about writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "scan_record_1", "scan_record_1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table and view maps: scan_record is the only table tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "scan_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside the transaction, so a failure rolls it back, and the finally block
      // ends the transaction on every path.
      _db.execSQL("DELETE FROM `scan_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Registers the converters the DAO needs, so Room can check they were supplied to the builder.
    _typeConvertersMap.put(ScanRecordDao.class, ScanRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ScanRecordDao scanRecordDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_scanRecordDao != null) {
      return _scanRecordDao;
    }
    synchronized (this) {
      if (_scanRecordDao == null) {
        _scanRecordDao = new ScanRecordDaoImpl(this);
      }
      return _scanRecordDao;
    }
  }
}
