/*
 * Room database with a single table, task, at schema version 1. createOpenHelper builds the open
 * helper whose delegate creates or drops that table and starts the invalidation tracker on open.
 * clearAllTables empties the table inside a transaction. taskDao creates its DAO once and returns
 * it from then on.
 */
package com.ralrolio.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TaskDao;
import unnamed.TaskDaoImpl;

/**
 * Room实现类：建表并提供任务DAO
 */
public final class TrackUIDatabase_Impl extends TrackUIDatabase {
  private volatile TaskDao _taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version Room checks against the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // id is AUTOINCREMENT, so SQLite does not reuse ids of deleted rows; every other column is
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `tags` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `task`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Hooks the tracker to the opened database, so queries that observe task learn of changes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading the table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "task_1", "task_1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views; only task is tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "task");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Lists the type converters TaskDaoImpl needs, keyed by the DAO interface.
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TaskDao taskDao() {
    // Double-checked locking: the volatile field gives a lock-free fast path, and the second check
    // inside the lock stops two threads from creating two DAOs.
    if (_taskDao != null) {
      return _taskDao;
    }
    synchronized (this) {
      if (_taskDao == null) {
        _taskDao = new TaskDaoImpl(this);
      }
      return _taskDao;
    }
  }
}
