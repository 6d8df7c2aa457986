/*
 * Implements TaskDao over a RoomDatabase. insert binds each entity into one INSERT statement
 * inside a single transaction. getAll maps every row of the task table, ordered by sortOrder, back
 * to a TaskEntity. Both methods share one ListConverter that turns the tags list into a single
 * string column and back.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilix.mvvm.room.entity.TaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 任务DAO实现类
 */
@SuppressWarnings("unchecked")
public final class TaskDaoImpl implements TaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskEntity> __insertionAdapterOfTaskEntity;

  private final ListConverter __listConverter = new ListConverter();

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so with an integer primary key SQLite picks a
        // new id, while an id of 7 is stored as 7. OR ABORT makes a clash with an existing row
        // throw.
        return "INSERT OR ABORT INTO `task` (`id`,`status`,`createdAt`,`tags`,`sortOrder`,`title`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        // Indexes 1 to 7 follow the column order in the INSERT text; changing one order without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        stmt.bindLong(3, value.getCreatedAt());
        // bindString throws IllegalArgumentException on null, so the converted tags, the title and
        // the description must be non-null when a task is inserted.
        stmt.bindString(4, __listConverter.fromList(value.getTags()));
        stmt.bindLong(5, value.getSortOrder());
        stmt.bindString(6, value.getTitle());
        stmt.bindString(7, value.getDescription());
      }
    };
  }

  /**
   * An empty list means the database supplies no converter instance; this class creates its own
   * ListConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final TaskEntity... tasks) {
    // Room rejects this blocking call inside a suspending transaction; the explicit transaction
    // makes the whole batch commit together.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id comes back per entity, in the order of the tasks array.
      List<Long> _result = __insertionAdapterOfTaskEntity.insertAndReturnIdsList(tasks);
      // This is reached only when every row inserted. Otherwise the exception skips it, and
      // endTransaction in finally rolls back the rows already written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskEntity> getAll() {
    final String _sql = "SELECT * FROM task ORDER BY sortOrder";
    // The query has no placeholders, so the statement takes 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the table lacks that column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // An empty table gives an empty list, never null.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEntity _item = new TaskEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        // The stored string goes back through the same converter instance that insert used to
        // write it.
        _item.setTags(__listConverter.toList(_cursor.getString(_cursorIndexOfTags)));
        _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
